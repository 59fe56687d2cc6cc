package entity

/** A row of LastDownloadProfile: a profile media was last saved from. */
data class FavoriteEntity(
    @JvmField val id: Long,
    @JvmField val profileId: String?,
    @JvmField val username: String?,
    @JvmField val fullUsername: String?,
    @JvmField val profilePicUrl: String?,
)
