/*
 * Continuation for SessionFlow.emit: each resume stores the incoming value in result, sets the
 * sign bit of label, and calls owner.emit again with null and this object.
 */
package app.database.jobs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.sessions.SessionFlow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation extends ContinuationImpl {
    /**
     * The |= below sets only the sign bit; any lower bits already in label are kept unchanged.
     */
    public int label;
    public FlowCollector collector;
    public final SessionFlow owner;
    public Object result;

    public FlowCollectContinuation(SessionFlow sessionFlow, Continuation continuation) {
        super(continuation);
        this.owner = sessionFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
