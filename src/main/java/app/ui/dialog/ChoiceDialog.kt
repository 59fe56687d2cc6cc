package app.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.vellator.instasave.R

/** A question whose kind picks the message; yes runs the action and closes, no only closes. */
class ChoiceDialog(context: Context, val action: Function0<*>, private val kind: Int) : BaseSimpleDialog(context) {

    override fun buildDialog(builder: AlertDialog.Builder) {
        super.buildDialog(builder)
        setMessageRes(KIND_MESSAGES[kind])
        setPrimaryButton(R.string.choice_dialog_yes) {
            action.invoke()
            dismiss()
        }
        setSecondaryButton(R.string.cancel)
    }

    private companion object {
        val KIND_MESSAGES = intArrayOf(
            R.string.choice_dialog_sure,
            R.string.choice_dialog_premium_feature,
            R.string.choice_dialog_sure
        )
    }
}
