/*
 * Builds a StoriesSource for the requested username and sends it through viewModel.source. Its
 * filter wraps mediaList when that is non-null and otherwise falls back to the request id.
 */
package app.download

import app.download.model.StoriesSource
import app.download.model.ProfileFilter

class NavigateToDownloadsCoroutine(
    private val viewModel: DownloadViewModel
) {

    suspend operator fun invoke() {
        val screen = StoriesSource(
            username = viewModel.request.username,
            filter = viewModel.mediaList?.let {
                ProfileFilter(it)
            } ?: ProfileFilter(profileId = viewModel.request.id)
        )
        viewModel.source.send(screen)
    }
}
