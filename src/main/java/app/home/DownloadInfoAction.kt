/*
 * Runs one of two download actions for a stored download info when the callback fires, chosen by
 * the index given at construction. Index 0 hands the info straight to the view model's
 * downloadEvents. Any other index starts a coroutine in the view model's scope that runs
 * DownloadInfoEmitJob with the same view model and info.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineHelper
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DownloadInfoAction(
    val activity: MainActivity,
    val downloadInfo: DownloadInfo,
    val index: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> {
                val viewModel = activity.viewModel
                val info = downloadInfo
                // Posting is synchronous with invoke, unlike the other branch, which returns
                // before the job has run.
                viewModel.downloadEvents.post(info)
            }
            else -> {
                val viewModel = activity.viewModel
                val info = downloadInfo
                // The job is tied to viewModelScope, so it is cancelled along with that scope.
                CoroutineHelper.launch(
                    viewModel.viewModelScope,
                    block = DownloadInfoEmitJob(
                        viewModel,
                        info
                    )
                )
            }
        }
    }
}
