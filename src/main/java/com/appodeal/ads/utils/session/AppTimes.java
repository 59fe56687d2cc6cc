/*
 * Immutable value holding a session count and three millisecond timestamps, with equality, hashing
 * and a text form over all four fields. copy$default derives a new instance with chosen fields
 * replaced, while firstLaunchTime is always carried over.
 */
package com.appodeal.ads.utils.session;

import O2.i;

import b2.t_2;

public final class AppTimes {
    public final int sessionsAmount;
    public final long appUptimeMs;
    public final long appUptimeMonoMs;
    public final long firstLaunchTime;

    /**
     * The parameter order differs from the field order: sessionsAmount comes last here, so callers
     * must not pass it first.
     */
    public AppTimes(long appUptimeMs, long appUptimeMonoMs, long firstLaunchTime, int sessionsAmount) {
        this.sessionsAmount = sessionsAmount;
        this.appUptimeMs = appUptimeMs;
        this.appUptimeMonoMs = appUptimeMonoMs;
        this.firstLaunchTime = firstLaunchTime;
    }

    // Each set bit of mask takes that value from appTimes instead of the given argument.
    public static AppTimes copy$default(AppTimes appTimes, int sessionsAmount, long appUptimeMs, long appUptimeMonoMs, int mask) {
        if ((mask & 1) != 0) {
            sessionsAmount = appTimes.sessionsAmount;
        }
        long uptime = (mask & 2) != 0 ? appTimes.appUptimeMs : appUptimeMs;
        long uptimeMono = (mask & 4) != 0 ? appTimes.appUptimeMonoMs : appUptimeMonoMs;
        // Arguments are reordered to match the constructor. firstLaunchTime has no parameter and
        // no mask bit.
        return new AppTimes(uptime, uptimeMono, appTimes.firstLaunchTime, sessionsAmount);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppTimes)) {
            return false;
        }
        AppTimes appTimes = (AppTimes) obj;
        if (this.sessionsAmount != appTimes.sessionsAmount) {
            return false;
        }
        long uptime = this.appUptimeMs;
        if (uptime != appTimes.appUptimeMs || this.appUptimeMonoMs != appTimes.appUptimeMonoMs || this.firstLaunchTime != appTimes.firstLaunchTime) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // All four fields feed the hash, the same four that equals compares, so equal instances
        // hash alike.
        int hash = t_2.a(t_2.a(this.sessionsAmount * 31, this.appUptimeMs), this.appUptimeMonoMs);
        long launchTime = this.firstLaunchTime;
        // firstLaunchTime is folded to an int by XOR of its high and low 32 bits before being
        // added.
        return ((int) (launchTime ^ (launchTime >>> 32))) + hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppTimes(sessionsAmount=");
        sb.append(this.sessionsAmount);
        sb.append(", appUptimeMs=");
        sb.append(this.appUptimeMs);
        sb.append(", appUptimeMonoMs=");
        sb.append(this.appUptimeMonoMs);
        sb.append(", firstLaunchTime=");
        return i.o(sb, this.firstLaunchTime, ')');
    }
}
