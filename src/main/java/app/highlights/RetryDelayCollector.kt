package app.highlights

import app.feed.FetchHighlightContinuation
import kotlinx.coroutines.withContext

// Runs the fetch for the given id on the API client's dispatcher.
class RetryDelayCollector(private val ioClient: HighlightRepository) : suspend (Long) -> Any? {
    override suspend fun invoke(id: Long): Any? {
        val client = ioClient.client
        // The fetch runs on the client's dispatcher, whatever context the caller uses.
        return withContext(client.dispatcher, FetchHighlightContinuation(client, id))
    }
}
