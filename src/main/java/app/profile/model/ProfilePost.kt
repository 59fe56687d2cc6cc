/*
 * Holds one profile post; media may be null, while the thumbnail URL is always present.
 */
package app.profile.model

import app.media.MediaType
import media2.LocalMediaInfo

data class ProfilePost(
	val id: Long,
	val type: MediaType,
	val shortcode: String?,
	val caption: String?,
	val media: List<LocalMediaInfo>?,
	val thumbnailUrl: String
)
