/*
 * Holds only a reel URL, so data-class equality compares that URL.
 */
package app.model2

data class DownloadReelInfo(
    val url: String
)
