/*
 * Process-wide singleton exposing a single shared p_2, created once when the class loads.
 */
package com.appodeal.ads.adapters.applovin_max.mediation.amazon;

import androidx.appcompat.app.p_2;

public final class AmazonLockHolder {

    public static final AmazonLockHolder INSTANCE = new AmazonLockHolder();

    public final p_2 lock = new p_2();
}
