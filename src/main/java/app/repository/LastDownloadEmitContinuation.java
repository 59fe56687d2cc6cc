package app.repository;

import app.sessions.MappedCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Holds the state kept across a suspension of MappedCollector.emit.
 */
public final class LastDownloadEmitContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public int label;
    public Object result;
    public final /* synthetic */ MappedCollector this$0;

    public LastDownloadEmitContinuation(MappedCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption rather than a fresh call to emit.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
