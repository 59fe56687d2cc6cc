/*
 * Holds the saved state of a suspended MaxAdLoader.loadAdFormats call, meaning the current format,
 * the collection and its iterator, so the loop can resume where it stopped.
 */
package com.appodeal.ads.adapters.applovin_max.mediation;

import com.applovin.mediation.MaxAdFormat;

import java.util.Collection;
import java.util.Iterator;

import continuations.Continuation2;

import kotlin.coroutines.Continuation;

public final class AdFormatLoadContinuation extends Continuation2 {
    public int label;
    public Object result;

    public MaxAdFormat format;

    public Collection collection;

    public Iterator iterator;

    public AdFormatLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resuming; the loader's state machine
        // reads label to pick its resume point, and null arguments suffice because state comes
        // from here.
        this.label |= Integer.MIN_VALUE;
        return MaxAdLoader.loadAdFormats(null, null, this);
    }
}
