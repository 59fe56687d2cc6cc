/*
 * Holds the same fields as ProfilePost but as a plain class, so it has no generated equals,
 * hashCode or copy.
 */
package app.profile.model

import app.media.MediaType
import media2.LocalMediaInfo

class ProfilePostData(
	val id: Long,
	val type: MediaType,
	val shortcode: String?,
	val caption: String?,
	val media: List<LocalMediaInfo>?,
	val thumbnailUrl: String
)
