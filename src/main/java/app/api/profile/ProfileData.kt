package app.api.profile

import com.vellator.instasave.core.domain.entity.media.common.MediaEntity

/** A profile's picture, as the profile request loads it. */
class ProfileData(val media: MediaEntity)
