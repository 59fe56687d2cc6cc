/*
 * Frame for HomeViewModel.isUpdateDismissExpired. It keeps an UpdateConfig and a long timestamp
 * between steps. Unlike most sibling frames, the resumed value goes into value, not result.
 */
package app.home;

import config.UpdateConfig;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryPollContinuation extends ContinuationImpl {
    public UpdateConfig result;
    public long timestamp;
    public Object value;
    public int label;
    public final HomeViewModel owner;

    public RepositoryPollContinuation(HomeViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit is set so the callee sees a resumed frame. A label of 2 becomes MIN_VALUE +
        // 2.
        this.label |= Integer.MIN_VALUE;
        return this.owner.isUpdateDismissExpired(this);
    }
}
