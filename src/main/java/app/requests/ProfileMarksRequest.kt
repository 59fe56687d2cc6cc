/*
 * Holds the session token, which may be null, along with the variables and document id for a
 * profile-marks query, and toConfig passes the object to a_2.k.
 */
package app.requests

import io.sentry.config.a_2

data class ProfileMarksRequest(
    override val fbDtsg: String?,
    override val variables: String,
    override val docId: String
) : GraphQlRequest {
    override fun toConfig() = a_2.k(this)
}
