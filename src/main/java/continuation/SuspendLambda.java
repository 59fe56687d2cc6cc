package continuation;

import kotlin.coroutines.Continuation;

/** Another name the code uses for Kotlin's SuspendLambda (coroutines.SuspendLambda). */
public abstract class SuspendLambda extends coroutines.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
