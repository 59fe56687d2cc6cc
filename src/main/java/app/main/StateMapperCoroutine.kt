/*
 * Converts a download ViewState into the PostItem the list shows, reading only its status and
 * counter. A null counter gives zero counts and every flag false; a null status gives a null
 * username and UNKNOWN type. hit needs an idle counter that is either unfinished with loaded
 * different from total, or carries an error; for example, 3 of 5 loaded and not loading gives hit
 * true.
 */
package app.main

import app.media.MediaType
import app.post.PostItem
import app.post.PostSource
import app.viewstate.ViewState

/** Maps a download [ViewState] to the [PostItem] shown in the list. */
val mapToPostView: suspend (ViewState) -> PostItem = { state ->
    val status = state.status
    val counter = state.counter
    PostItem(
        username = status?.username,
        postType = status?.mediaType ?: MediaType.UNKNOWN,
        loadedPosts = (counter?.loaded ?: 0),
        totalPosts = (counter?.total ?: 0),
        postsLoaded = (counter?.finished ?: false),
        isLoaded = (counter?.finished ?: false),
        hit = counter != null &&
            (!counter.finished && counter.loaded != counter.total || counter.error != null) &&
            !counter.loading,
        starred = (counter?.finished ?: false),
        isPending = (counter != null) && !counter.finished && when (status?.mediaType ?: MediaType.UNKNOWN) {
            // STORY and HIGHLIGHT are never pending; every other type, UNKNOWN included, is
            // pending while a non-null counter is unfinished.
            MediaType.STORY -> false
            MediaType.HIGHLIGHT -> false
            MediaType.NONE -> true
            MediaType.POST -> true
            MediaType.REEL -> true
            MediaType.REELS -> true
            MediaType.UNKNOWN -> true
        },
        mediaSource = PostSource(state)
    )
}
