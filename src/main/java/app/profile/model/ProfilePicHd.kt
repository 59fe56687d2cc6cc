/*
 * Wraps a single local media item for the HD profile picture.
 */
package app.profile.model

import media2.LocalMediaInfo

data class ProfilePicHd(val media: LocalMediaInfo)
