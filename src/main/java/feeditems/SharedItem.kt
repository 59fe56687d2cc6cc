/*
 * Describes shared content: its media type, optional shortcode and local media list.
 */
package feeditems

import app.media.MediaType
import media2.LocalMediaInfo

data class SharedItem constructor(
    val type: MediaType,
    val shortcode: String?,
    val media: List<LocalMediaInfo>
)
