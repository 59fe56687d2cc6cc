/*
 * Sends an open-profile analytics event built from the request's view state, then may run a
 * DeleteItemAction for the request's counter.
 */
package app.main

import app.actions.DeleteItemAction
import app.links.LoadResult
import app.links.LinkType
import app.media.MediaType
import app.posts.PostItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProfileOpenedTracker(
    private val owner: PromoViewModel,
    private val request: PostItem
) {
    suspend fun run() {
        owner.apply {
            request.source.viewState.apply {
                // Missing name and title fields become empty strings, the photo may stay null, and
                // an absent media type falls back to UNKNOWN.
                analytics.track(
                    LoadResult(
                    id = id,
                    name = status?.firstName.orEmpty(),
                    lastName = status?.lastName.orEmpty(),
                    photo = status?.photoUrl,
                    title = status?.title.orEmpty(),
                    mediaType = status?.mediaType ?: MediaType.UNKNOWN,
                    linkType = LinkType.OPEN_PROFILE
                )
                )
                // Only pending requests that have a counter run a DeleteItemAction, and it runs
                // on the IO dispatcher.
                if (request.isPending) {
                    // With no counter, nothing is deleted; otherwise the counter's id is passed
                    // along with the repository.
                    counter?.let {
                        // The action is cast to a suspend block so that withContext can run it as
                        // its body.
                        withContext(
                            Dispatchers.IO,
                            DeleteItemAction(settingsRepository, it.id, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
        }
    }
}
