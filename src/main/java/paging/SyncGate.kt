package paging

/** The paging of the feed: whether a page is loading, whether more remain, the next one's cursor. */
class SyncGate {
    var isLoading = false
    var hasMore = true
    var cursor: String? = null
}
