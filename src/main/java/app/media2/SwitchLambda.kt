/*
 * Bundles four actions for a profile page fragment into one no-argument function, choosing one by
 * the caseIndex fixed at construction. Case 0 starts a reset of the page's loader, case 1 builds
 * the page's list adapter, case 2 wraps an action handler, and any other index sends an event on
 * the loader's external action channel.
 */
package app.media2

import androidx.lifecycle.viewModelScope
import app.adapter.ItemAdapter
import app.adapter.factory.AdapterFactory
import app.adapter.menu.MenuAdapterSource
import app.ui.adapter.DelegatingRecyclerAdapter
import app.util.Callbacks
import kotlinx.coroutines.launch
import java.util.LinkedList

class SwitchLambda(
    private val owner: ProfilePageFragment<*>,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val receiver = owner
        return when (caseIndex) {
            0 -> {
                val loader = receiver.mediaLoader()
                // The reset runs in the loader's own scope, so it outlives this call and the case
                // returns Unit at once.
                loader.viewModelScope.launch { ResetRunner(loader).run() }
                Unit
            }
            1 -> {
                val base = AdapterFactory.combine(
                    arrayOf(
                        receiver.headerAdapter.value as ItemAdapter,
                        receiver.itemAdapter.value as MenuAdapterSource,
                        receiver.messageHost.value as MenuAdapterSource,
                    ),
                )
                // The listener list is created on first use
                var clickListeners = base.listeners
                if (clickListeners == null) {
                    clickListeners = LinkedList()
                    base.listeners = clickListeners
                }
                clickListeners.add(ProfileItemClickListener(receiver))
                var longClickListeners = base.listeners
                if (longClickListeners == null) {
                    longClickListeners = LinkedList()
                    base.listeners = longClickListeners
                }
                longClickListeners.add(ProfileItemLongClickListener(receiver))
                // The adapter holds a case-0 instance, so it can start a loader reset for the same
                // fragment.
                DelegatingRecyclerAdapter(base, 2, SwitchLambda(receiver, 0))
            }
            2 -> {
                val fn = ProfileActionHandler(receiver, 0)
                Callbacks.wrap(fn)
            }
            else -> {
                receiver.mediaLoader().eventsB.emit(Unit)
                Unit
            }
        }
    }
}
