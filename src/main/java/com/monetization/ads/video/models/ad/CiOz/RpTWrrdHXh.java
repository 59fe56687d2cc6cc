package com.monetization.ads.video.models.ad.CiOz;

/** A string pool the code reads a header value from; its values are not in the app. */
public final class RpTWrrdHXh {
    public static final String NPWCetIta = "";

    private RpTWrrdHXh() {
    }
}
