package entities

/** A saved media file's kind, in the order InsertStatementAdapter stores. */
enum class MediaType {
    PHOTO,
    VIDEO,
    AUDIO,
}
