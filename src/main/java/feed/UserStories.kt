package feed

/**
 * Only userId is required; the name, picture and media may each be null.
 */
data class UserStories(val userId: String, val username: String?, val profilePicUrl: String?, val media: List<Any>?) {
    // The names the overview's stories tray reads.
    val id get() = userId
    val title get() = username
    val description get() = profilePicUrl
}
