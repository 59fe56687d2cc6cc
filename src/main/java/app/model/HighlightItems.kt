package app.model

/**
 * Holds the story nodes of one highlight, with no username attached.
 */
data class HighlightItems(val items: List<EdgeStories.Node>)
