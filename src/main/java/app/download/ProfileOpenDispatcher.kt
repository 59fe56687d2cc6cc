package app.download

import app.download.model.ProfileSource

/**
 * The open profile dispatcher.
 *
 * When [invoke] is called, either the permission event is emitted or the
 * current profile is sent as a source.
 *
 * @param isDownload Whether this is a download event.
 * @param viewModel The view model to be used.
 */
class ProfileOpenDispatcher {
    private val isDownload: Boolean
    private val viewModel: ProfileViewModel

    suspend operator fun invoke() {
        // A download only emits the permission event and sends no source. Otherwise it sends the
        // same ProfileSource as OpenProfileRequester.
        if (isDownload) {
            com.bumptech.glide.e_2.g(viewModel.permissionEvents)
        } else {
            val request = viewModel.request
            viewModel.source.send(
                ProfileSource(
                    request.username,
                ),
            )
        }
    }

    constructor(isDownload: Boolean, viewModel: ProfileViewModel) {
        this.isDownload = isDownload
        this.viewModel = viewModel
    }
}
