package app.ui.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.vellator.instasave.R

/**
 * A message with an OK button. With a payload, OK runs it and then dismisses; a kind picks the
 * message of a confirmation, which also gets a cancel button.
 */
class MessageDialog : BaseSimpleDialog {

    private val kind: Int
    private val message: String?
    @StringRes
    private val messageRes: Int
    /** What OK runs before the dialog closes, or null. */
    val payload: Function0<*>?

    constructor(kind: Int, context: Context, payload: Function0<*>) : super(context) {
        this.kind = kind
        this.message = null
        this.messageRes = KIND_MESSAGES[kind]
        this.payload = payload
    }

    constructor(context: Context, payload: Function0<*>) : super(context) {
        this.kind = -1
        this.message = null
        this.messageRes = R.string.message_startup_failure
        this.payload = payload
    }

    constructor(context: Context, @StringRes messageRes: Int) : super(context) {
        this.kind = -1
        this.message = null
        this.messageRes = messageRes
        this.payload = null
    }

    constructor(context: Context, message: String) : super(context) {
        this.kind = -1
        this.message = message
        this.messageRes = 0
        this.payload = null
    }

    override fun buildDialog(builder: AlertDialog.Builder) {
        super.buildDialog(builder)
        if (message != null) setMessage(message) else setMessageRes(messageRes)
        setPrimaryButton(R.string.ok) {
            payload?.invoke()
            dismiss()
        }
        // A kind is a question, so it can be turned down.
        if (kind >= 0) setSecondaryButton(R.string.cancel)
    }

    private companion object {
        val KIND_MESSAGES = intArrayOf(
            R.string.message_dialog_retry_login,
            R.string.message_dialog_retry_post,
            R.string.message_dialog_buy,
            R.string.message_dialog_clear_cache,
            R.string.message_dialog_download_at_any_cost_off,
            R.string.message_dialog_retry,
            R.string.message_dialog_retry,
            R.string.message_dialog_background_restricted
        )
    }
}
