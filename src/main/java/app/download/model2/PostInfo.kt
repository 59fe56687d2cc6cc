/*
 * Describes a post: link, username, caption, optional thumbnail path and media type.
 */
package app.download.model2

import media.MediaType

data class PostInfo(
    val id: Long,
    val url: String,
    val username: String,
    val caption: String,
    val thumbnailPath: String?,
    val type: MediaType
)
