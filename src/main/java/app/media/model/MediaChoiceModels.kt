package app.media.model

/**
 * What the media choice shows: its title, the post's media as its pages, and the page chosen when
 * it opens (-1 for none).
 */
class PostConfig(val media: String, val pages: List<*>, val selectedIndex: Int = -1)

/** The pages as the pager shows them, and the page it turns to (-1 leaves it where it is). */
open class LoadState(val pages: List<*> = emptyList<Any?>(), val position: Int = -1) {
    val items: List<*> get() = pages
}

/** How many of the pages are chosen, of how many. */
class PageInfo(val current: Int, val total: Int)

/** The page shown (from 0) of how many, for the indicator and the carousel's text. */
class MediaSelection(val selection: Int, val count: Int)
