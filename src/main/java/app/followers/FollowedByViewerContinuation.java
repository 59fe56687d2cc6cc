/*
 * Resume frame for ConcurrencyConfig.fetch. The string fields and hasMore keep fetch's paging
 * values across a suspension, result receives the resumed value, and invokeSuspend re-enters fetch
 * with this frame.
 */
package app.followers;

import config.ConcurrencyConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FollowedByViewerContinuation extends ContinuationImpl {
    public String cursor;
    public boolean hasMore;
    public String ownerId;
    public String ownerName;
    public String pageToken;
    public Object result;
    public int label;
    public final ConcurrencyConfig source;

    public FollowedByViewerContinuation(ConcurrencyConfig source, ContinuationImpl continuation2) {
        super(continuation2);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.source.fetch(null, this);
    }
}
