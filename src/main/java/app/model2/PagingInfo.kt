/*
 * Mutable paging state that starts with no cursor and more pages assumed.
 */
package app.model2

data class PagingInfo(
    var endCursor: String? = null,
    var isFetching: Boolean = false,
    var moreAvailable: Boolean = true
)
