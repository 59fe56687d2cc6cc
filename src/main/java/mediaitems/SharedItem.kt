package mediaitems

/**
 * Only position and isDownloaded are required; both ids default to null.
 */
data class SharedItem(
    val tableMediaId: Long? = null,
    val instagramId: String? = null,
    val position: Int,
    val isDownloaded: Boolean
)
