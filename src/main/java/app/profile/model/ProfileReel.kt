/*
 * Holds one reel; media, shortcode and caption may each be null.
 */
package app.profile.model

import media2.LocalMediaInfo

data class ProfileReel(
	val id: Long,
	val shortcode: String?,
	val caption: String?,
	val media: List<LocalMediaInfo>?,
	val thumbnailUrl: String
)
