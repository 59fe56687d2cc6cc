/*
 * Routes a post action to one of the view model's state streams. The branch is chosen by the
 * action's ordinal position rather than its name, so reordering the enum's constants changes which
 * branch runs.
 */
package app.actions2

import callbacks.ResultCallback
import errors.ErrorCallback
import feeditems.PostItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.builtins.core.ResultMapper
import postactions.ActionType

class DispatchActionAction(private val action: postactions.ActionType, private val presenter: MediaLibraryViewModel, private val post: PostItem) {
    suspend fun run() {
        // Ordinals outside 0 to 5 match no branch, and the call does nothing.
        when (action.ordinal) {
            0 -> {
                // The export request is built on the IO dispatcher, then emitted back in the
                // caller's context.
                val request = withContext(Dispatchers.IO) { ShareLinkAction(post).run() }
                presenter.queueState.emit(request)
            }
            1 -> {
                // An empty username skips the profile path and touches the favorites state
                // instead.
                if (post.username.length > 0) {
                    val profileId = post.username
                    presenter.historyState.emit(profileId)
                    com.bumptech.glide.e_2.g(presenter.albumState)
                } else {
                    com.bumptech.glide.e_2.g(presenter.favoritesState)
                }
            }
            2 -> {
                // As in the branch above, an empty username falls back to the favorites state.
                if (post.username.length > 0) {
                    android.support.v4.media.session.b_2.D(post.username, ResultCallback(presenter, 7), ErrorCallback(presenter, 6))
                } else {
                    com.bumptech.glide.e_2.g(presenter.favoritesState)
                }
            }
            3 -> {
                // Builds the same post URL as the share branch: the shortcode followed by a
                // trailing slash.
                val videoUrl = "https://www.instagram.com/p/" + post.sharedItem.shortcode + '/'
                presenter.historyState.emit(videoUrl)
                com.bumptech.glide.e_2.g(presenter.genreState)
            }
            4 -> {
                val clipboardContent = "https://www.instagram.com/p/" + post.sharedItem.shortcode + '/'
                presenter.folderState.emit(clipboardContent)
            }
            5 -> {
                val result = ResultMapper(29).map(post)
                presenter.cacheState.emit(result)
            }
        }
    }
}
