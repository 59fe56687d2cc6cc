/*
 * Reacts to each NetworkState2 value collected for a MainActivity. For states whose ordinal is 1
 * or 2, it hides the loading view, shows a MessageDialog when the state is FAILURE, and then
 * launches MainActivityStartCoroutine. Any other state does nothing. create copies the activity
 * and stores the incoming state in a new instance, and invoke runs that instance's body at once,
 * returning Unit.
 */
package app.home;

import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.dialog.MessageDialog;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import launcher.CoroutineHelper;
import rating.AppRater;
import state.NetworkState2;

public final class MainActivityStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state for one run and is filled by create. It stays null on the instance the
     * constructors build.
     */
    public Object state;
    public final MainActivity activity;

    public MainActivityStateCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    // MainActivityCoroutine hands the collector no continuation: each state makes its own frame.
    public MainActivityStateCoroutine(MainActivity mainActivity) {
        this(mainActivity, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MainActivityStateCoroutine mainActivityStateCoroutine = new MainActivityStateCoroutine(this.activity, continuation);
        mainActivityStateCoroutine.state = obj;
        return mainActivityStateCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MainActivityStateCoroutine mainActivityStateCoroutine = (MainActivityStateCoroutine) create((NetworkState2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mainActivityStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NetworkState2 networkState2 = (NetworkState2) this.state;
        int ordinal = networkState2.ordinal();
        // These ordinal tests depend on the declaration order of NetworkState2's constants.
        // Reordering that enum changes which states reach this branch.
        if (ordinal == 1 || ordinal == 2) {
            io.sentry.hints.i iVar = MainActivity.Companion;
            MainActivity mainActivity = this.activity;
            // 8 is View.GONE, so the loading view is taken out of the layout rather than only made
            // invisible.
            mainActivity.getBinding().loadingView.setVisibility(8);
            if (networkState2 == NetworkState2.FAILURE) {
                // The error dialog appears only on FAILURE, but startup below continues either
                // way.
                // OK asks for a rating: the activity's action 7 (MainActivityAction.Rate).
                new MessageDialog(mainActivity, () -> {
                    AppRater.INSTANCE.show(mainActivity);
                    return Unit.INSTANCE;
                }).show();
            }
            // The start coroutine is handed the activity's lifecycle scope rather than this
            // collector's, and it is reached for both qualifying states, whether or not the dialog
            // was shown.
            CoroutineHelper.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(mainActivity), null, 0, new MainActivityStartCoroutine(mainActivity, null), 3);
        }
        return Unit.INSTANCE;
    }
}
