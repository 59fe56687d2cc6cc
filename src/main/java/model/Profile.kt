package model

/** A profile media was last saved from, as the profile screen reads it. */
data class Profile(
    val rowId: Long,
    val profileId: String?,
    val username: String?,
    val fullUsername: String?,
    val profilePicUrl: String?,
)
