package Kg;

import kotlin.coroutines.Continuation;

/** The name the code uses for Kotlin's SuspendLambda, the frame of a suspend lambda. */
public abstract class h_2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public h_2(int arity, Continuation completion) {
        super(arity, completion);
    }

    // The JVM method that resumeWith calls; subclasses run the lambda's body from it.
    @Override
    public abstract Object invokeSuspend(Object result);
}
