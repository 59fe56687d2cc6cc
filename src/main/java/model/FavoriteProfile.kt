package model

/** A profile the user marked, as the profile screen reads it. */
data class FavoriteProfile(
    val rowId: Long,
    val profileId: String?,
    val username: String?,
    val fullUsername: String?,
    val profilePicUrl: String?,
)
