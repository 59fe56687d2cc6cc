/*
 * Pairs a MediaType with its PostUrls list, holding no caption or username.
 */
package app.model

import app.media.MediaType
import media2.LocalMediaInfo as PostUrls

data class PostWithoutCaption(val type: MediaType, val media: List<PostUrls>)
