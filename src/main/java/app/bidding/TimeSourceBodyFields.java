/*
 * Immutable snapshot of three clock readings (wall time, nanoTime and uptime) that is compared and
 * hashed as a value.
 */
package app.bidding;

import strings.ListUtils;

public final class TimeSourceBodyFields {
    public final long currentTimeMillis;
    public final long nanoTime;
    public final long uptimeMillis;

    public TimeSourceBodyFields(long currentTimeMillis, long nanoTime, long uptimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
        this.nanoTime = nanoTime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeSourceBodyFields)) {
            return false;
        }
        TimeSourceBodyFields timeSourceBodyFields = (TimeSourceBodyFields) obj;
        // All three readings must match exactly; nearby clock values are not treated as equal.
        if (this.currentTimeMillis != timeSourceBodyFields.currentTimeMillis) {
            return false;
        }
        if (this.nanoTime != timeSourceBodyFields.nanoTime) {
            return false;
        }
        return this.uptimeMillis == timeSourceBodyFields.uptimeMillis;
    }

    public final int hashCode() {
        long currentTime = this.currentTimeMillis;
        long nano = this.nanoTime;
        long uptime = this.uptimeMillis;
        // Each long is folded to an int with x ^ (x >>> 32), and the three results are combined in
        // base 31 in the order currentTimeMillis, nanoTime, uptimeMillis; for example, values 1,
        // 0, 0 give (0 + 1*31)*31 + 0 = 961.
        return ((((int) (nano ^ (nano >>> 32))) + (((int) (currentTime ^ (currentTime >>> 32))) * 31)) * 31) + ((int) (uptime ^ (uptime >>> 32)));
    }

    public final String toString() {
        return ListUtils.appendLast(new StringBuilder("TimeSourceBodyFields(currentTimeMillis=").append(this.currentTimeMillis).append(", nanoTime=").append(this.nanoTime).append(", uptimeMillis="), this.uptimeMillis, ")");
    }
}
