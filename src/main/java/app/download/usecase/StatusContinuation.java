package app.download.usecase;

import app.coroutine.Continuation2;

/**
 * Holds only the step label and result of shouldAskForChoice.
 */
public final class StatusContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final Checkers this$0;

    public StatusContinuation(Checkers checkers, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, keeps the step bits, then resumes shouldAskForChoice.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shouldAskForChoice(this);
    }
}
