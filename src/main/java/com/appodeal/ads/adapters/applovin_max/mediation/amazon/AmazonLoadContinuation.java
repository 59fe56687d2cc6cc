/*
 * Saved state of a suspended call to v on a p_2 instance, which is fixed at construction;
 * savedLoader is extra state kept across suspension.
 */
package com.appodeal.ads.adapters.applovin_max.mediation.amazon;

import androidx.appcompat.app.p_2;

import continuations.Continuation2;

public final class AmazonLoadContinuation extends Continuation2 {
    public int label;

    public final p_2 loader;
    public Object result;

    public p_2 savedLoader;

    public AmazonLoadContinuation(p_2 loader, Continuation2 continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume before v is re-entered with this continuation, so the call
        // continues from label instead of restarting.
        this.label |= Integer.MIN_VALUE;
        return this.loader.v(null, 0L, this);
    }
}
