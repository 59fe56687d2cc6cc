package app.model

import app.media.MediaType

/**
 * A single type applies to every entry in media, not per item.
 */
data class UserPost(
    val type: MediaType,
    val username: String,
    val caption: String,
    val media: List<PostUrls>
)
