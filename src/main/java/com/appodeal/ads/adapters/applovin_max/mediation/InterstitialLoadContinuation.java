/*
 * Saved state of a suspended MaxAdLoader.loadInterstitial call; interstitialAd keeps the ad object
 * across the suspension.
 */
package com.appodeal.ads.adapters.applovin_max.mediation;

import com.applovin.mediation.ads.MaxInterstitialAd;

import continuations.Continuation2;

import kotlin.coroutines.Continuation;

public final class InterstitialLoadContinuation extends Continuation2 {
    public int label;
    public Object result;

    public MaxInterstitialAd interstitialAd;

    public InterstitialLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set before re-entry tells loadInterstitial this is a resume; passing this lets
        // it restore state rather than use the null arguments.
        this.label |= Integer.MIN_VALUE;
        return MaxAdLoader.loadInterstitial(null, null, this);
    }
}
