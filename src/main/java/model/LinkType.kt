package model

/** What a link of the service points at. */
enum class LinkType {
    POST,
    REEL,
    STORY,
    HIGHLIGHT,
    PROFILE,
}
