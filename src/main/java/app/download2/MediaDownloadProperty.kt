/*
 * Pairs one media entry with a file name string.
 */
package app.download2

import com.vellator.instasave.core.domain.entity.download.MediaInfo

data class MediaDownloadProperty(
    val mediaInfo: MediaInfo,
    val filename: String,
)
