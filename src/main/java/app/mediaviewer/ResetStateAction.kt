/*
 * A no-argument action bound to a DownloadViewModel. Kind 0 passes the view model's retryEvent to
 * e_2.g, and any other kind sets both downloadingState and pausedState to false.
 */
package app.mediaviewer

import com.bumptech.glide.e_2
import kotlin.jvm.internal.Lambda

class ResetStateAction(
    private val viewModel: DownloadViewModel,
    private val kind: Int,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                e_2.g(viewModel.retryEvent)
            }
            else -> {
                val downloadingState = viewModel.downloadingState
                downloadingState.setValue(false)
                viewModel.pausedState.setValue(false)
            }
        }
    }
}
