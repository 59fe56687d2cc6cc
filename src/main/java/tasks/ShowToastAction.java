/*
 * Coroutine block that shows a short toast for a fixed string resource. create copies the message
 * id into a new block for each completion, invoke builds one and runs it at once, and
 * invokeSuspend shows the toast through the application context and returns UnitValue without
 * suspending.
 */
package tasks;

import android.widget.Toast;

import com.vellator.instasave.main.App;

import common.UnitValue;

import coroutine.SuspendBlock;

import core.BaseJsonDecoder;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import suspension.SuspendState;

public final class ShowToastAction extends SuspendBlock implements Function2 {
    public final int messageResId;

    public ShowToastAction(int messageResId, Continuation continuation) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, continuation);
        this.messageResId = messageResId;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each completion gets its own block that carries the same message id.
        return new ShowToastAction(messageResId, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so no toast is shown after a failure.
        kotlin.ResultKt.throwOnFailure(result);
        App app = App.instance;
        // Duration 0 is Toast.LENGTH_SHORT; the application context is used so no activity is
        // needed.
        Toast.makeText(BaseJsonDecoder.getAppInstance().getApplicationContext(), messageResId, 0).show();
        return UnitValue.INSTANCE;
    }
}
