/*
 * One click-listener class serves many unrelated views and picks its action by path. target is
 * typed Any and cast in each branch, so it must match the path or the click throws
 * ClassCastException. Most branches invoke the target, and some pass it the clicked view. Paths
 * with no branch, such as 1, 2 and 5, fall to the else case and expand an ExpandableCard.
 */
package app.downloads

import android.view.View
import app.actions.PendingAction
import app.bidding.AdEvent
import app.bidding.AdPanel
import app.callbacks.DeferredCall
import app.cards.CardState
import app.cards.ExpandableCard
import app.helpdetails.HelpDetailsFragment
import app.notifications.NotificationsFragment
import app.support.SupportScreen
import com.my.target.d_2
import com.my.target.h9_2
import com.my.target.t8_2
import com.my.target.x_2

class ClickListener(
    val target: Any,
    val path: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (path) {
            0 -> {
                val viewModel = (target as DownloadsFragment).getViewModel()
                com.bumptech.glide.e_2.g(viewModel.actionClick)
            }
            3 -> {
                val panel = (target as AdPanel)
                val event = AdEvent(panel.config.id, false)
                val session = panel.host.session
                // With no session the click is ignored. Otherwise the event id goes to the session
                // state's listener together with its zone and format.
                if (session != null) {
                    val state = session.state
                    val zone = state.source.zone
                    val format = state.format
                    state.listener.onEvent(event.id, zone, format)
                }
            }
            4 -> {
                val proj = (target as com.appodeal.ads.context.a_2)
                proj()
            }
            6 -> {
                (target as PendingAction)()
            }
            7 -> {
                val proj = (target as DeferredCall)
                proj()
            }
            8 -> {
                val proj = (target as () -> Any?)
                proj()
            }
            9 -> {
                val proj = (target as d_2)
                proj.a(v)
            }
            10 -> {
                val proj = (target as h9_2)
                proj.a(v)
            }
            11 -> {
                val proj = (target as t8_2)
                proj.a(v)
            }
            12 -> {
                val proj = (target as x_2)
                proj.a(v)
            }
            else -> {
                val store = (target as ExpandableCard).store
                // The state is replaced by a copy with expanded set to true, and its other fields
                // stay as they were. A state that is not a CardState throws.
                store.setState((store.state as CardState).copy(expanded = true))
            }
        }
    }

}
