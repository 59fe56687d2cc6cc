package app.home

import download.DownloadPostErrorItems
import events.LoadResult
import media.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.analyticsEventJob(item: DownloadPostErrorItems) {
    // first() throws on an empty posts list, so callers must pass at least one post.
    val post = item.posts.first()
    // Author data wins over the post's own id; missing text falls back to empty strings
    val author = post.author
    loadResultEmitter.emit(
        LoadResult(
            author?.id ?: post.id,
            author?.username ?: "",
            author?.fullName ?: "",
            author?.avatarUrl,
            author?.url ?: "",
            author?.type ?: MediaType.UNKNOWN
        )
    )

    // The counter is loaded only when the post has one, after the result is emitted.
    post.counter?.let {
        withContext(Dispatchers.IO) {
            repository.loadCounter(it.id)
        }
    }
}
