package app.highlights

import app.download.dao.HighlightRepo
import app.feed.ApiClient
import app.holder.TaggedHolder
import app.settings.DataHelper
import app.token.TokenProvider

/**
 * The highlight repository's clients and checks. HighlightRepository.kt, left out of the build
 * (README), adds the highlight chain over the service and the downloader sites, whose step
 * classes are in no file.
 */
class HighlightRepository(
    val remoteSource: ApiClient,
    val dispatcherHolder: TaggedHolder,
    val gramClient: HighlightRepo,
    val highlightClient: HighlightRepo,
    val sssClient: HighlightRepo,
    val fallbackDispatcher: TaggedHolder,
    val featureGate: TokenProvider,
    val flagChecker: DataHelper,
)
