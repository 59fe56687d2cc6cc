/*
 * Forwards a batch of post download errors to the main activity's view model when invoked.
 */
package app.home

import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import download.DownloadPostErrorItems
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MainActivityAction3(val activity: MainActivity, val payload: DownloadPostErrorItems, val index: Int) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (index) {
            // Both index values lead to the same handleErrors call with the same payload.
            0 -> activity.viewModel.handleErrors(payload)
            else -> activity.viewModel.handleErrors(payload)
        }
    }
}
