package app.feed

import app.media.MediaKey
import app.media.MediaMapper

class CacheHighlightIdContinuation(private val store: ScraperContext, private val key: MediaKey) {
    suspend operator fun invoke() =
        store.profileRepo.findId(key).also { MediaMapper.events.emit(key) }
}
