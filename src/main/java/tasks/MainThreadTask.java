package tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The step the media viewer's error actions run on the main thread before they go on; kind tells
 * the steps of one frame class apart. It does nothing more than be run there.
 */
public final class MainThreadTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;

    public MainThreadTask(int kind, Continuation completion) {
        super(2, completion);
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new MainThreadTask(kind, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((MainThreadTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
