/*
 * Handles a click by emitting 3 on the host's event sink, then running one of two stored
 * no-argument callbacks from the holder.
 */
package app.ui.dialog

import android.view.View
import app.events.EventSink
import app.presenter.PresenterHolder
import app.util2.MiscHelper

class ActionClickListener(
    private val host: PresenterHolder,
    private val holder: MiscHelper,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Mode 0 runs secondRef and every other mode runs thirdRef. In both branches the emit
        // comes before the callback.
        when (mode) {
            0 -> {
                (host.eventSink as EventSink).emit(3)
                (holder.secondRef as Function0<*>).invoke()
            }
            else -> {
                (host.eventSink as EventSink).emit(3)
                (holder.thirdRef as Function0<*>).invoke()
            }
        }
    }
}
