package app.media

import app.download.model.MediaType

/** A saved post the list opens: its row id, preview, media count, author, caption and kind. */
data class LoadResult(
    val id: Long,
    val pictureUrl: String?,
    val mediaCount: Int?,
    val username: String?,
    val fullName: String?,
    val kind: MediaType?,
)
