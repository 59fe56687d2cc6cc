/*
 * Continuation whose fields hold a collection, an iterator, an index, a page, a key, an entity and
 * a timestamp between calls. On each resume, invokeSuspend stores the incoming value in result,
 * sets the sign bit of label, and calls a_2.t again with null and this object.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import mediaitems.SharedItem;

import media2.LocalMedia;

import paging.Page;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

public final class CollectionContinuation extends ContinuationImpl {
    public Collection collection;
    public LocalMedia entity;
    public int index;
    public Iterator iterator;
    public Collection items;
    public SharedItem key;
    public int label;
    public Page page;
    public Object result;
    public long timestamp;

    public CollectionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return io.sentry.config.a_2.t(null, this);
    }
}
