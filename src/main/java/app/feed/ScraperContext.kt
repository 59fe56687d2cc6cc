package app.feed

import app.download.dao.HighlightRepo
import app.files.FileDeleter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import media.MediaMapper

/**
 * Holds the repository, mapper and resource API used by the checks, with the IO dispatcher.
 */
class ScraperContext(
    val profileRepo: HighlightRepo,
    val cache: MediaMapper,
    val api: FileDeleter
) {
    /**
     * Dispatchers.IO is the shared pool meant for blocking file and network calls.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
