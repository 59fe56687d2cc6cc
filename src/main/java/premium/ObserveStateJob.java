/*
 * Suspend lambda, run with a CoroutineScope, that restores purchases once through the fragment's
 * billing helper and then finishes. The label field tracks progress: 0 is a fresh start, 1 is a
 * resume after restorePurchases suspended, and any other value throws IllegalStateException.
 */
package premium;

import billing.BillingManager;
import billing.BillingUiState;

import com.unity3d.services.core.device.reader.builder.LJ.UWPSJwCIxLA;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ObserveStateJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final PremiumFragment monitor;

    public ObserveStateJob(PremiumFragment premiumFragment, Continuation continuation) {
        super(2, continuation);
        this.monitor = premiumFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped, and each copy shares the same fragment.
        return new ObserveStateJob(this.monitor, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws.
        return ((ObserveStateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(UWPSJwCIxLA.zURIsou);
            }
            // On the resume path this rethrows a failure from restorePurchases; otherwise it falls
            // through and finishes with Unit.
            kotlin.ResultKt.throwOnFailure(obj);
        } else {
            kotlin.ResultKt.throwOnFailure(obj);
            BillingUiState value = (BillingUiState) this.monitor.helperLazy.getValue();
            // The label is set before the call, so a later resume lands in the label-1 branch.
            this.label = 1;
            if (((BillingManager) value).restorePurchases(this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
