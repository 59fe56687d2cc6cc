package app.model

/** A profile saved as a favourite, as the favourites query reads it. */
data class Owner(val ownerId: Long, val ownerName: String?, val ownerThumb: String?, val profileId: String?, val username: String)
