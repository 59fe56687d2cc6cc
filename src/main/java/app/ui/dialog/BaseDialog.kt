package app.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** An AlertDialog that subclasses fill in buildDialog; show() builds it anew each time. */
abstract class BaseDialog(val context: Context) {

    private var dialog: AlertDialog? = null

    abstract fun buildDialog(builder: AlertDialog.Builder)

    fun show() {
        val builder = AlertDialog.Builder(context)
        buildDialog(builder)
        dialog = builder.show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
