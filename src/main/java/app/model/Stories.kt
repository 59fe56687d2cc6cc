package app.model

import media2.LocalMediaInfo
import java.io.Serializable

/**
 * Serializable, so every LocalMediaInfo must serialize too, or writing this throws.
 */
data class Stories(val items: List<LocalMediaInfo>): Serializable
