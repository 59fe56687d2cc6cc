/*
 * Single rewarded ad type constant, built with the rewarded get and show event types and a name
 * taken from an imported constant.
 */
package app.bidding;

import events.EventType;

import org.bidon.sdk.ads.banner.render.Uyc.mXGkTTVWMqiD;

public final class RewardedAdType extends AdType {
    public static final RewardedAdType REWARDED = new RewardedAdType(mXGkTTVWMqiD.GxuRqWisNX, EventType.REWARDED_GET, EventType.REWARDED_SHOW, false, 8);

    /**
     * All RewardedAdType instances compare equal and share one fixed hash; toString returns
     * "Rewarded" whatever name was given to the constructor.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RewardedAdType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1735897263;
    }

    @Override
    public final String toString() {
        return "Rewarded";
    }

    public RewardedAdType(String str, EventType eventType, EventType eventType2, boolean flag, int mask) {
        super(str, eventType, eventType2, flag, mask);
    }
}
