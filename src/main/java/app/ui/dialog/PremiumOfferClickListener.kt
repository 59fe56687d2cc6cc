/*
 * Handles the two buttons of PremiumOfferDialog. Mode 0 starts a FreeTrialActivator job for each
 * fragment supplied by the dialog's contentLazy, then dismisses the dialog. Every other mode only
 * dismisses it.
 */
package app.ui.dialog

import android.view.View
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineHelper
import app.main.FreeTrialActivator
import app.main.MainFragment

class PremiumOfferClickListener(
    private val owner: PremiumOfferDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val dialog = owner
        when (mode) {
            0 -> {
                // Launches the job on every listed fragment's view model, then closes
                for (mainFragment in dialog.contentLazy.value as ArrayList<*>) {
                    val fragment = mainFragment as MainFragment
                    val viewModel = fragment.viewModel
                    // Each launch receives that fragment's own view model and its viewModelScope,
                    // so the jobs are independent per fragment.
                    CoroutineHelper.launch(
                        viewModel.viewModelScope,
                        null,
                        0,
                        FreeTrialActivator(viewModel, null),
                        3
                    )
                }
                dialog.dismiss()
            }
            else -> {
                // This path leaves every view model untouched.
                dialog.dismiss()
            }
        }
    }
}
