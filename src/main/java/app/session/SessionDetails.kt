package app.session

/**
 * Holds the id of a session.
 */
data class SessionDetails(
    val sessionId: String,
)
