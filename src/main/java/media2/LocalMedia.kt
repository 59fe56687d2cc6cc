/*
 * Serializable record of one locally stored media item, with failure details and preview.
 */
package media2

import content.MediaKind
import errors.MediaError
import java.io.Serializable

data class LocalMedia(
    val tableId: Long,
    val source: LocalMediaLink?,
    val error: MediaError?,
    val throwable: String?,
    val contentType: MediaKind,
    val previewUri: String?
) : Serializable
