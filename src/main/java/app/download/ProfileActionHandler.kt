/*
 * Turns one ActionItem into the profile screen's reaction through the view model. Some branches
 * change view model state (hasLoaded, the repository session, errorEvents). Others send on a
 * channel (navigationEvents, linkResolver) or pass one of the view model's event streams to
 * com.bumptech.glide.e_2.g. The item and view model are fixed at construction, and invoke
 * suspends, so it runs inside a coroutine. Any item not listed goes to b_2.v with a message that
 * names it.
 */
package app.download

import action.ActionItem

/**
 * The action handler.
 *
 * Performs the profile screen work that belongs to the given [action].
 * An action without a handler is reported.
 */
class ProfileActionHandler {
    private val action: ActionItem
    private val viewModel: ProfileViewModel

    constructor(action: ActionItem, viewModel: ProfileViewModel) {
        this.action = action
        this.viewModel = viewModel
    }

    suspend operator fun invoke() {
        val resultEvents = viewModel.resultEvents

        when (action) {
            ActionItem.FROM_NETWORK -> {
                // hasLoaded is set before resultEvents is handed on.
                viewModel.hasLoaded = true
                com.bumptech.glide.e_2.g(resultEvents)
            }

            ActionItem.DOWNLOAD_IGNORED -> {
                com.bumptech.glide.e_2.g(viewModel.tipEvents)
            }

            ActionItem.EDIT_ALBUMS -> {
                viewModel.navigationEvents.send(Unit)
            }

            ActionItem.DOWNLOAD_TYPE -> {
                // The order is flag, then session cleared, then result event.
                viewModel.hasLoaded = true
                viewModel.repository.clearSession()
                com.bumptech.glide.e_2.g(resultEvents)
            }

            ActionItem.SEE_TIP -> {
                // The username is appended to the fixed base URL; for the username "abc" the
                // string sent is the base followed by "abc".
                viewModel.request.username.let { websiteUrl ->
                    val url = "https://www.instagram.com/".plus(websiteUrl)
                    viewModel.linkResolver.send(url)
                }
            }

            ActionItem.SELECT_ALL -> {
                // Earlier error entries are dropped before prepareDownload starts a new attempt.
                viewModel.errorEvents.clear()
                viewModel.prepareDownload()
            }

            ActionItem.SHARE -> {
                // checkEvents is the same stream the fragment observes with ToolbarActionHandler
                // kind 1.
                com.bumptech.glide.e_2.g(viewModel.checkEvents)
            }

            else -> com.bumptech.glide.b_2.v("No handler for action $action")
        }
    }
}
