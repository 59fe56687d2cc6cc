package media

import app.download.model.DeleteFullDownloadInfo

/**
 * Read-only contract: an id, a URL and the download details to delete. MediaItem.java in Kotlin,
 * so that the rows' data classes give id and url as properties.
 */
interface MediaItem {

    val id: Long

    val url: String

    fun getDetails(): DeleteFullDownloadInfo
}
