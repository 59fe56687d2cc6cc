package coroutines;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * The name the code uses for Kotlin's SuspendLambda, the frame of a suspend lambda. Java because
 * Kotlin code can't extend the stdlib's internal class.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    // The JVM method that resumeWith calls; subclasses run the lambda's body from it.
    @Override
    public abstract Object invokeSuspend(Object result);

    /**
     * Kotlin sees the stdlib's member as invokeSuspend(Result) and takes this for it, so that
     * Kotlin subclasses may override invokeSuspend(Any?) (with @Suppress("ACCIDENTAL_OVERRIDE"),
     * as that is the same JVM method). Nothing calls it: resumeWith calls invokeSuspend(Object).
     */
    public final Object invokeSuspend(Result<Object> result) {
        throw new UnsupportedOperationException();
    }
}
