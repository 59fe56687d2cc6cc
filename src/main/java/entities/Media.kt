package entities

import errors.DownloadError

/** A row of Media: one file of a saved post, where it was saved and how it ended. */
data class Media(
    @JvmField val id: Long,
    @JvmField val postId: Long,
    @JvmField val instagramId: String?,
    @JvmField val url: String?,
    @JvmField val uri: String?,
    @JvmField val path: String?,
    @JvmField val type: MediaType?,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val downloadError: DownloadError?,
    @JvmField val throwable: String?,
    @JvmField val position: Int,
    @JvmField val previewUri: String?,
)
