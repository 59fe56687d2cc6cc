/*
 * Describes a deleted media entry as a MediaItem whose getDetails returns the stored deleteInfo
 * unchanged.
 */
package media

import app.download.model.DeleteFullDownloadInfo

data class DeletedItem(
    override val id: Long, override val url: String,
    val deleteInfo: DeleteFullDownloadInfo,
    val date: String,
    val message: String?
) : MediaItem {
    override fun getDetails(): DeleteFullDownloadInfo {
        return deleteInfo
    }
}
