/*
 * Starts collection of the activity's state flow in a caller-supplied scope, with
 * MainActivityStateCoroutine receiving the values. The flow lives on the shared DataHelper, so
 * repeated calls collect the same flow rather than reloading the state.
 */
package app.home

import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import app.settings.DataHelper
import kotlinx.coroutines.CoroutineScope
import flow.FlowHelper
import app.sessions.FlowCollectTask

class MainActivityCoroutine(private val holder: DataHelper, private val activity: MainActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The state flow is created lazily on first use
        if (holder.state == null) {
            holder.state = FlowHelper.stateFlowOf(holder.loadState());
        }

        // The branch above assigns state whenever it was null, so the non-null assertion relies on
        // that order.
        val state = holder.state!!
        val collector = MainActivityStateCoroutine(activity)

        FlowHelper.launch(FlowCollectTask(state, collector, 4), scope)
    }
}
