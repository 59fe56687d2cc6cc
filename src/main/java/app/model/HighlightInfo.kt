package app.model

/**
 * username is nullable, so readers must handle a highlight without an owner name.
 */
data class HighlightInfo(val highlightId: Long, val username: String?, val userId: Long? = null)
