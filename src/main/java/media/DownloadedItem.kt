/*
 * Describes a downloaded media entry as a MediaItem; getDetails returns the stored deleteInfo,
 * while thumbnailPath, message and localMediaInfo may be null.
 */
package media

import app.download.model.DeleteFullDownloadInfo
import app.download.model.LoadResult

data class DownloadedItem(
    override val id: Long, override val url: String,
    val deleteInfo: DeleteFullDownloadInfo,
    val thumbnailPath: String?,
    val date: String,
    val message: String?,
    val localMediaInfo: LoadResult?
) : MediaItem {

    override fun getDetails(): DeleteFullDownloadInfo {
        return deleteInfo
    }
}
