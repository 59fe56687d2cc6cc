package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.ui.dialog.BaseSimpleDialog
import com.vellator.instasave.R

/** Tells that a download folder could no longer be reached and the default one is used again. */
class PathChangedDialog(context: Context) : BaseSimpleDialog(context) {

    override fun buildDialog(builder: AlertDialog.Builder) {
        super.buildDialog(builder)
        setMessageRes(R.string.message_dialog_path_changed)
        setPrimaryButton(R.string.ok) { dismiss() }
    }

    fun display() = show()
}
