/*
 * Single interstitial ad type constant that passes the interstitial get and show event types to
 * AdType.
 */
package app.bidding;

import events.EventType;

public final class InterstitialAdType extends AdType {
    public static final InterstitialAdType INTERSTITIAL = new InterstitialAdType("Interstitial", EventType.INTERSTITIAL_GET, EventType.INTERSTITIAL_SHOW, false, 24);

    /**
     * Every InterstitialAdType equals every other, whatever was passed to the constructor, and the
     * fixed hashCode below keeps that consistent; toString always gives "Interstitial".
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterstitialAdType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 743805773;
    }

    @Override
    public final String toString() {
        return "Interstitial";
    }

    public InterstitialAdType(String str, EventType eventType, EventType eventType2, boolean flag, int mask) {
        super(str, eventType, eventType2, flag, mask);
    }
}
