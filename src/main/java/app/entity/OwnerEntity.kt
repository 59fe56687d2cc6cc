package app.entity

/** A favourite profile as its list shows it. */
data class OwnerEntity(val ownerId: Long, val ownerName: String?, val ownerThumb: String?, val profileId: String?, val username: String)
