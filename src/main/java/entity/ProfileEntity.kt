package entity

/** A row of FavoriteProfile: a profile the user marked. */
data class ProfileEntity(
    @JvmField val id: Long,
    @JvmField val profileId: String?,
    @JvmField val username: String?,
    @JvmField val fullUsername: String?,
    @JvmField val profilePicUrl: String?,
)
