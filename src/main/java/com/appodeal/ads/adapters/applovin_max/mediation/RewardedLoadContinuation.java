/*
 * Saved state of a suspended MaxAdLoader.loadRewarded call, keeping rewardedAd alive between
 * suspension and resumption.
 */
package com.appodeal.ads.adapters.applovin_max.mediation;

import com.applovin.mediation.ads.MaxRewardedAd;

import continuations.Continuation2;

import kotlin.coroutines.Continuation;

public final class RewardedLoadContinuation extends Continuation2 {
    public int label;
    public Object result;

    public MaxRewardedAd rewardedAd;

    public RewardedLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking label's high bit signals a resume, so loadRewarded continues from the stored
        // step with this continuation's fields.
        this.label |= Integer.MIN_VALUE;
        return MaxAdLoader.loadRewarded(null, null, this);
    }
}
