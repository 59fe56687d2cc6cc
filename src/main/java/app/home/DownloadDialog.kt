package app.home

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.ui.dialog.BaseSimpleDialog
import com.vellator.instasave.R
import kotlin.jvm.functions.Function0

/** MainActivity's prompt for a link: its title and message, the download button and "choose". */
class DownloadDialog(
    context: Context,
    private val title: String,
    private val message: String,
    private val buttonLabel: String,
    private val onDownload: Function0<Unit>,
    private val onChoose: Function0<Unit>,
    private val onClosed: () -> Unit,
) : BaseSimpleDialog(context) {

    override fun buildDialog(builder: AlertDialog.Builder) {
        super.buildDialog(builder)
        setTitle(title)
        setMessage(message)
        setPrimaryButton(0) {
            onDownload()
            dismiss()
        }
        binding.c.text = buttonLabel
        setSecondaryButton(R.string.already_choose_button) {
            onChoose()
            dismiss()
        }
        // Back, a button or a tap outside: each closes it once.
        builder.setOnDismissListener { onClosed() }
    }
}
