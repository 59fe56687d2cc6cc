package app.download

import app.profile.HighlightItem
import app.download.model.HighlightsSource

/**
 * The open profile tracker.
 *
 * When [invoke] is called, the highlight of the current profile is sent as a source.
 *
 * @param highlight The highlight item that triggered the open profile action.
 */
class OpenProfileTracker {
    private val highlight: HighlightItem
    private val viewModel: ProfileViewModel

    suspend operator fun invoke() {
        val username = viewModel.request.username
        // The collection id and title come from the highlight. The username always comes from the
        // current request, never from the highlight.
        viewModel.source.send(
            HighlightsSource(
                collectionId = highlight.id,
                username = username,
                title = highlight.title,
            ),
        )
    }

    constructor(viewModel: ProfileViewModel, highlight: HighlightItem) {
        this.viewModel = viewModel
        this.highlight = highlight
    }
}
