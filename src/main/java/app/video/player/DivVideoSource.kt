/*
 * One video stream's URI and MIME type, with optional resolution and bitrate.
 */
package app.video.player

import android.net.Uri

data class DivVideoSource(
    val url: Uri,
    val mimeType: String,
    val resolution: VideoResolution?,
    val bitrate: Long?,
)
