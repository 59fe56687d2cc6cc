package coroutines;

import kotlin.coroutines.Continuation;

/** The name the decompiled coroutine bodies use for Kotlin's SuspendLambda. */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
