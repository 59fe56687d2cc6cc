/*
 * Holds the state of PromoViewModel.loadInfo between suspensions: a long offset, the owner and a
 * SettingsRepository. On resume it records the result, sets label's top bit and re-enters the
 * static loadInfo with the captured view model and itself.
 */
package app.main;

import app.actions.SettingsRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResumeLongContinuation extends ContinuationImpl {

    public long offset;
    public PromoViewModel owner;
    public SettingsRepository info;
    public Object result;
    public int label;

    public final PromoViewModel ownerRef;

    public OwnerResumeLongContinuation(PromoViewModel ownerVm, ContinuationImpl cont) {
        super(cont);

        this.ownerRef = ownerVm;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        // mark the continuation as being resumed
        this.label |= 0x80000000;

        return PromoViewModel.loadInfo(ownerRef, this);
    }
}
