/*
 * Saved state of a suspended MaxAdLoader.loadBanner call; adView keeps the banner view across the
 * suspension point.
 */
package com.appodeal.ads.adapters.applovin_max.mediation;

import com.applovin.mediation.ads.MaxAdView;

import continuations.Continuation2;

import kotlin.coroutines.Continuation;

public final class BannerLoadContinuation extends Continuation2 {
    public int label;
    public Object result;

    public MaxAdView adView;

    public BannerLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit flags a resume, so loadBanner continues from label and reuses the stored
        // adView instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return MaxAdLoader.loadBanner(null, null, null, this);
    }
}
