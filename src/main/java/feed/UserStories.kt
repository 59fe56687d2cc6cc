package feed

/**
 * Only userId is required; the name, picture and media may each be null.
 */
data class UserStories(val userId: String, val username: String?, val profilePicUrl: String?, val media: List<Any>?)
