/*
 * Immutable value for one feed post: type, author details, caption, media list and millisecond
 * timestamp.
 */
package feed

import app.common.MediaType

data class FeedPost(
    val type: MediaType,
    val shortcode: String,
    val profileId: String,
    val username: String,
    val fullUsername: String,
    val profilePicUrl: String,
    val caption: String,
    val media: List<Any>,
    val timestampMillis: Long
)
