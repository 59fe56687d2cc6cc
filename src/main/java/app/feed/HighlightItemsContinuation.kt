package app.feed

import app.download.dao.HighlightRepo

class HighlightItemsContinuation(
    private val repo: HighlightRepo,
    private val highlightId: Long
) {
    suspend operator fun invoke() = with(repo.jitter) {
        val url = "https://storiesig.me/api/profile/highlight_items?highlightId=highlight:" + highlightId
        retryRequest("sim_getHighlightItems", url, null) { url }
    }
}
