package app.actions2

import app.container.TaskProviderFunction
import app.feed.ApiClient
import app.feed.FeedDataLoader
import app.feed.FeedStoriesLoader
import app.net.GraphQlClient
import app.settings.DataHelper
import app.util2.SessionConfig
import auth.TokenProvider
import feed.FeedPost
import feed.FeedPosts
import feed.FeedStories
import feeditems.FavoriteProfileItems
import feeditems.LastProfileItems
import feeditems.MediaItem
import feeditems.PostItem
import feeditems.PostList
import feeditems.SharedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import media2.LocalMediaInfo
import outcome.ErrorResult
import outcome.Outcome
import outcome.SuccessResult
import profiledata.FavoriteProfileData
import profiledata.LastProfileData
import java.text.DateFormat
import java.util.Date

/** The service client the overview's requests go out with, built as the app's container builds it. */
object OverviewClient {
    val apiClient by lazy { ApiClient(GraphQlClient(3), TokenProvider, SessionConfig(), DataHelper, TaskProviderFunction.primary) }
}

/** A page of the home feed, from the cursor on (the first page with none). */
suspend fun ApiClient.fetch(cursor: String?): Outcome<FeedPosts> = coroutineScope { outcome(FeedDataLoader(this@fetch, cursor)(this)) }

/** The users with stories now. */
suspend fun ApiClient.fetchStories(): Outcome<FeedStories> = outcome(FeedStoriesLoader(this)())

@Suppress("UNCHECKED_CAST")
private fun <T> outcome(result: Any?): Outcome<T> =
    if (result is app.result.SuccessResult) SuccessResult(result.data as T) else ErrorResult((result as? app.result.ErrorResult)?.error)

val FeedPosts.hasMore get() = hasNextPage

val FeedPosts.nextCursor get() = endCursor

// The view model's steps in the forms it launches them in; the continuation is not used.

fun ObserveOverviewAction(viewModel: MediaLibraryViewModel, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { ObserveOverviewAction(viewModel)(this) }

fun ReloadSuspend(viewModel: MediaLibraryViewModel, continuation: Any?): suspend CoroutineScope.() -> Unit = { viewModel.reloadSuspend() }

fun SyncSuspend(viewModel: MediaLibraryViewModel, continuation: Any?): suspend CoroutineScope.() -> Unit = { viewModel.syncSuspend() }

/** Each new list of favourites becomes their block. */
fun CollectStreamAction(viewModel: MediaLibraryViewModel, continuation: Any?): suspend (List<FavoriteProfileData>) -> Unit =
    { viewModel.updateFavoriteItems(it) }

/** Each new list of last profiles becomes their block. */
fun CollectFavoritesAction(viewModel: MediaLibraryViewModel, continuation: Any?): suspend (List<LastProfileData>) -> Unit =
    { viewModel.updateLastProfileItems(it) }

/** The favourites' block again with delete mode on or off; none while they load. */
fun BuildStreamStateAction(viewModel: MediaLibraryViewModel, enabled: Boolean, continuation: Any?): suspend CoroutineScope.() -> Any? = {
    (viewModel.favoriteItems.liveData.current() as? FavoriteProfileItems)
        ?.let { block -> FavoriteProfileItems(block.items.map { it.copy(isDeleteMode = enabled) }) }
}

fun BuildFavoritesStateAction(viewModel: MediaLibraryViewModel, enabled: Boolean, continuation: Any?): suspend CoroutineScope.() -> Any? = {
    (viewModel.lastProfileItems.liveData.current() as? LastProfileItems)
        ?.let { block -> LastProfileItems(block.items.map { it.copy(isDeleteMode = enabled) }) }
}

/** Adds a page of the feed to the posts shown. */
fun ApplyStoriesAction(viewModel: MediaLibraryViewModel, result: SuccessResult<FeedPosts>, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    val page = result.value.posts.map { (it as FeedPost).toPostItem() }
    viewModel.postsLock.lock()
    try {
        viewModel.posts.addAll(page)
        viewModel.itemsState.setValue(PostList(viewModel.posts))
    } finally {
        viewModel.postsLock.unlock()
    }
}

@Suppress("UNCHECKED_CAST")
private fun FeedPost.toPostItem(): PostItem {
    val media = media as List<LocalMediaInfo>
    return PostItem(
        shortcode.hashCode().toLong(), profileId, username, fullUsername, profilePicUrl,
        DateFormat.getDateInstance().format(Date(timestampMillis)),
        media.map { MediaItem(it, false) }, caption,
        SharedItem(app.media.MediaType.valueOf(type.name), shortcode, media), false,
    )
}
