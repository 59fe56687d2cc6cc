package app.model

import java.io.Serializable

/**
 * Serializable, so every EdgeStories.Node must serialize too, or writing this throws.
 */
data class Stories(val items: List<EdgeStories.Node>): Serializable
