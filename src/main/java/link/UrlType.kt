package link

/**
 * What a link of the service points at. The info worker picks its loader by the ordinal: 0 to 2
 * posts, 3 one story, 4 a user's stories, 5 a highlight, 6 an audio page, 7 a shared story link;
 * the rest it can't download.
 */
enum class UrlType {
    POST,
    REEL,
    TV,
    STORY,
    STORIES,
    HIGHLIGHT,
    AUDIO,
    SHARED_STORY,
    PROFILE,
    OTHER_PAGE,
    UNKNOWN,
}
