package entities

import app.download.model.MediaType

/** A row of PostInfo: the post a link points at. */
data class PostInfo2(
    @JvmField val id: Long,
    @JvmField val url: String?,
    @JvmField val username: String?,
    @JvmField val caption: String?,
    @JvmField val thumbnailPath: String?,
    @JvmField val type: MediaType?,
)
