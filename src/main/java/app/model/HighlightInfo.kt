package app.model

/**
 * username is nullable, so readers must handle a highlight without an owner name.
 * userId is the owner's id when the highlight's page names it.
 */
data class HighlightInfo(val highlightId: Long, val username: String?, val userId: Long? = null)
