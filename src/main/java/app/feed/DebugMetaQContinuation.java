package app.feed;

import io.sentry.internal.debugmeta.c_2;

public final class DebugMetaQContinuation extends coroutines.Continuation2 {
    public Object result;
    public int label;
    public final c_2 source;

    public DebugMetaQContinuation(c_2 handler, coroutines.Continuation2 continuation) {
        super(continuation);
        this.source = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.q(this);
    }
}
