package app.media

/**
 * The kind of a post. The download tables store it by name in this order
 * (app/download/dao/PostInfoInsertAdapter).
 */
enum class MediaType {
    PHOTO,
    VIDEO,
    CAROUSEL,
    STORIES,
    AUDIO,
    EFFECT,
    UNKNOWN,
}
