package Kg;

import kotlin.coroutines.Continuation;

/** The name the code uses for Kotlin's ContinuationImpl, the frame of a suspend function. */
public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }

    // The JVM method that resumeWith calls; subclasses re-enter their suspend function from it.
    @Override
    public abstract Object invokeSuspend(Object result);
}
