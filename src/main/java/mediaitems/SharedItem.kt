package mediaitems

/**
 * Only position and isDownloaded are required; both ids default to null.
 */
data class SharedItem(
    val tableMediaId: Long? = null,
    val instagramId: String? = null,
    val position: Int,
    val isDownloaded: Boolean
) {
    // The media row's id, the media's id on the service (the name its file is saved under) and
    // whether it is saved.
    val id: Long? get() = tableMediaId
    val fileName: String? get() = instagramId
    val isSaved: Boolean get() = isDownloaded
}
