package app.ui.dialog

import android.content.Context
import com.vellator.instasave.R

/** A question with a confirm and a cancel button; kind picks the question, confirm runs onConfirm. */
class ChoiceDialog(context: Context, private val onConfirm: () -> Any?, private val kind: Int) : BaseSimpleDialog(context) {

    override fun buildDialog(builder: androidx.appcompat.app.AlertDialog.Builder) {
        super.buildDialog(builder)
        setMessageRes(KIND_MESSAGES[kind])
        setPrimaryButton(R.string.ok) {
            onConfirm()
            dismiss()
        }
        setSecondaryButton(R.string.cancel)
    }

    private companion object {
        val KIND_MESSAGES = intArrayOf(
            R.string.choice_dialog_delete,
        )
    }
}
