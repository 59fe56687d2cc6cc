package app.posts

/** The saved posts the home screen shows, read through the post DAO; loggerMessage tags its kind. */
class PostStore(val dao: Any?, val loggerMessage: Int)
