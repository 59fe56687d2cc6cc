package app.requests

import io.sentry.config.a_2

/**
 * docId defaults to a fixed id, so callers may pass only fbDtsg and variables.
 */
data class StoriesRequest(
    override val fbDtsg: String?,
    override val variables: String,
    override val docId: String = "7205858822839760"
) : GraphQlRequest {
    override fun toConfig() = a_2.k(this)

    /** The form ReelsTrayFetch builds it in: the session token and the reel ids' variables. */
    constructor(sessionId: String?, reelIds: String) : this(sessionId, reelIds, "7205858822839760")
}
