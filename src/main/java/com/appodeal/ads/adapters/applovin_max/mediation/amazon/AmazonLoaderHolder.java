/*
 * Process-wide singleton giving every caller the same p_2 instance, created once at class load.
 */
package com.appodeal.ads.adapters.applovin_max.mediation.amazon;

import androidx.appcompat.app.p_2;

public final class AmazonLoaderHolder {

    public static final AmazonLoaderHolder INSTANCE = new AmazonLoaderHolder();

    public final p_2 loader = new p_2();
}
