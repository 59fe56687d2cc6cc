package listeners

import kotlinx.coroutines.flow.MutableStateFlow

/** Screens whose download button waits while links resolve; the info worker frees them when it ends. */
object DownloadInfoListeners {
    val listeners = ArrayList<DownloadInfoListener>()
}

class DownloadInfoListener(val viewModel: Owner) {
    // Set from the worker's thread, so a state flow rather than live data.
    interface Owner {
        val isLoading: MutableStateFlow<Boolean>
    }
}
