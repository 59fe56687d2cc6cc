package app.download

/**
 * The profile loader.
 *
 * When [invoke] is called, the requested profile is either downloaded or removed.
 *
 * @param isDownload The boolean indicating whether the profile is a download or removal.
 * @param viewModel The view model holding the repository and the request.
 */
class ProfileLoader {
    private val isDownload: Boolean
    private val viewModel: ProfileViewModel

    suspend operator fun invoke() {
        val repository = viewModel.repository
        // Both branches read the same request. Download passes id, username, full name and
        // verified flag, while removal needs only the username.
        if (isDownload) {
            val request = viewModel.request
            repository.downloadProfile(
                id = request.id,
                username = request.username,
                fullName = request.fullName,
                profilePicUrl = request.profilePicUrl,
            )
        } else {
            repository.removeProfile(viewModel.request.username)
        }
    }

    constructor(isDownload: Boolean, viewModel: ProfileViewModel) {
        this.isDownload = isDownload
        this.viewModel = viewModel
    }
}
