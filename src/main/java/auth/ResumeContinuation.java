/*
 * Holds the suspended state of TokenProvider.isAuthorized: on resumption it stores the incoming
 * result, flags label, and re-enters isAuthorized with itself.
 */
package auth;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation
extends ContinuationImpl {

    public int label;
    public Object result;
    public final TokenProvider authManager;

    public ResumeContinuation(TokenProvider authManager, Continuation<? super ResumeContinuation> cont) {
        super(cont);
        this.authManager = authManager;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Passing this object back lets isAuthorized read label and result to continue where it
        // stopped.
        return this.authManager.isAuthorized(this);
    }
}
