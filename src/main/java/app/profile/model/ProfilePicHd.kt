package app.profile.model

import app.media.local.LocalMediaInfo

/**
 * Wraps one LocalMediaInfo, and equality follows that media value.
 */
data class ProfilePicHd(val media: LocalMediaInfo)
