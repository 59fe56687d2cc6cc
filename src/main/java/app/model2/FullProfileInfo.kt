package app.model2

/**
 * Equal only when all five fields match, including picture URL and privacy.
 */
data class FullProfileInfo(
    val id: String,
    val username: String,
    val fullUsername: String,
    val profilePicUrl: String,
    val isPrivate: Boolean
) : ItemModel() {
    // The screen shows the picture and the full name under these names.
    val fileName get() = profilePicUrl
    val fullName get() = fullUsername
}
