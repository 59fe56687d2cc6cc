/*
 * Shows a dialog with two buttons over an inflated profile-icon layout; each button runs its own
 * supplied action and then dismisses the dialog, so one tap both acts and closes.
 */
package app.profile.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.download.ScreenActionProvider
import app.ui.dialog.BaseDialog
import com.vellator.instasave.databinding.DialogProfileIconBinding

internal class ProfileIconDialog(context: Context, val onViewPictureClick: ScreenActionProvider, val onSaveClick: ScreenActionProvider) : BaseDialog(context) {

    override fun buildDialog(builder: AlertDialog.Builder) {
        val binding = DialogProfileIconBinding.inflate(LayoutInflater.from(context), null, false)
        binding.viewPictureButton.setOnClickListener {
            onViewPictureClick.invoke()
            // Dismissing after the action lets the action run while the dialog is still showing.
            dismiss()
        }
        binding.saveButton.setOnClickListener {
            onSaveClick.invoke()
            dismiss()
        }
        builder.setView(binding.root)
    }
}
