/*
 * Runs one of the dialog host's actions on click, then emits 3 on the host presenter's event sink.
 */
package app.ui.dialog

import android.view.View
import app.events.EventSink
import app.host.DialogHost

class OwnerClickListener(
    private val owner: DialogHost,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Mode 0 runs downloadAction and every other mode runs cancelAction. Here the action comes
        // before the emit, the reverse of ActionClickListener's order.
        when (mode) {
            0 -> {
                owner.downloadAction.invoke()
                (owner.presenterHolder.eventSink as EventSink).emit(3)
            }
            else -> {
                owner.cancelAction.invoke()
                (owner.presenterHolder.eventSink as EventSink).emit(3)
            }
        }
    }
}
