/*
 * Routes RecyclerView adapter change callbacks to one of four reactions picked by the kind code
 * fixed at construction, casting target to whatever type that kind needs. Kind 0 scrolls a
 * MainFragment's list to the top on insertions when auto-scroll is on. Kind 1 funnels every
 * callback into onChanged, which sets a LoadingController loading. Kind 2 clears an HttpCache on
 * any change. Any other kind treats target as a PostAdapter and reacts once, on the first
 * insertion. Kind and target must match, or the cast throws ClassCastException.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;
import posts.PostAdapter;
import loading.LoadingController;
import http.cache.HttpCache;

public final class AdapterObserver extends RecyclerView.AdapterDataObserver {

    public final Object target;
    /**
     * Picks the reaction: 0, 1, 2, or any other value for the one-shot PostAdapter case. Callbacks
     * that have no branch for the current kind do nothing.
     */
    public final int kind;

    public AdapterObserver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        switch(kind) {
            case 0:
                MainFragment session = (MainFragment) target;

                // Scrolls only while the scroll binding's autoScroll flag is set. Position 0 is
                // the start of the list, so new items at the front become visible.
                if (session.getBindingMainPage2().scroll.autoScroll) {
                    session.getBindingMainPage2().recyclerView.scrollToPosition(0);
                }
                break;
            case 1:
                onChanged();
                break;
            case 2:
                ((HttpCache) target).clear();
                break;
            default:
                // one-shot: restore the adapter's state once its first items arrive
                PostAdapter adapter = (PostAdapter) target;

                // Switches PREVENT to ALLOW only when policyLocked is false. Any other current
                // policy is left unchanged.
                if (adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT
                  && !adapter.policyLocked) {
                    adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.ALLOW);
                }
                // Unregisters itself whether or not the policy changed, so this branch runs at
                // most once per registration.
                adapter.unregisterAdapterDataObserver(this);
                break;
        }
    }

    @Override
    public void onChanged() {
        switch(kind) {
            case 1:
                ((LoadingController) target).setLoading(true);
                break;
            case 2:
                ((HttpCache) target).clear();
                break;
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        switch(kind) {
            case 1:
                onChanged();
                break;
            case 2:
                ((HttpCache) target).clear();
                break;
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        switch(kind) {
            case 1:
                onChanged();
                break;
            case 2:
                ((HttpCache) target).clear();
                break;
            default:
                // The base class forwards this to the two-argument onItemRangeChanged, which does
                // nothing for kinds other than 1 and 2.
                super.onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        switch(kind) {
            case 1:
                onChanged();
                break;
            case 2:
                ((HttpCache) target).clear();
                break;
        }
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        switch(kind) {
            case 1:
                onChanged();
                break;
            case 2:
                ((HttpCache) target).clear();
                break;
        }
    }
}
