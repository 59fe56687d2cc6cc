package app.download

import app.download.model.ProfileSource

/**
 * The profile requester.
 *
 * When [invoke] is called, the current profile is sent as a source.
 */
class OpenProfileRequester(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke() {
        val request = viewModel.request
        // Only the username goes into the source. The rest of the request is not sent.
        viewModel.source.send(
            ProfileSource(
                request.username,
            ),
        )
    }
}
