package app.requests

import io.sentry.config.a_2

/**
 * docId defaults to a fixed id, so callers may pass only fbDtsg and variables.
 */
data class SearchRequest(
    override val fbDtsg: String?,
    override val variables: String,
    override val docId: String = "7746101418756067"
) : GraphQlRequest {
    override fun toConfig() = a_2.k(this)

    /** The form SearchJob builds it in: the session token and the search variables. */
    constructor(session: String?, query: String) : this(session, query, "7746101418756067")
}
