/*
 * Immutable post record: username, caption, PostUrls media list and MediaType.
 */
package app.model

import app.media.MediaType
import media2.LocalMediaInfo as PostUrls

data class UserPost(
    val username: String,
    val caption: String,
    val media: List<PostUrls>,
    val type: MediaType
)
