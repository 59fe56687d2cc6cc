/*
 * Runs follow-up work when a dialog is dismissed, with the work chosen by mode.
 */
package app.ui.dialog

import android.content.DialogInterface
import com.vungle.ads.internal.presenter.x_2

class DismissListener(
    private val owner: Any,
    private val mode: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        when (mode) {
            // Mode 0 expects an AnimatedInfoDialog owner and invokes its payload as a callback,
            // and a null payload does nothing. Other modes pass the owner and the dialog interface
            // to x_2.b.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val dialog = owner as AnimatedInfoDialog
                (dialog.payload as Function0<Unit>?)?.invoke()
            }
            else -> {
                x_2.b(owner as x_2, di)
            }
        }
    }
}
