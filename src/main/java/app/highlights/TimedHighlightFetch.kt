/*
 * Fetches highlights for a user ID on the dispatcher holder's dispatcher, then resolves a label
 * through the repository and attaches it to the response.
 */
package app.highlights

import app.mapping.attachLabel
import app.request.RequestState
import kotlinx.coroutines.withContext

class TimedHighlightFetch(
    private val owner: HighlightRepository,
    private val req: RequestState,
    private val code: String,
    private val forced: String?,
) : suspend (Long) -> Any? {
    override suspend fun invoke(userId: Long): Any? {
        val holder = owner.dispatcherHolder
        val response = withContext(holder.dispatcher) { holder.fetchHighlights(userId) }
        // A forced value skips the lookup entirely, and otherwise the request cache can spare a
        // network call.
        val label = owner.fetchHighlightInfoText(req, code, forced)
        return attachLabel(response, label)
    }
}
