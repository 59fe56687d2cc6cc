package app.download.model

/** A post's kind, in the order PostInfoInsertAdapter stores. */
enum class MediaType {
    PHOTO,
    VIDEO,
    CAROUSEL,
    STORIES,
    AUDIO,
    EFFECT,
    UNKNOWN,
}
