/*
 * Bundles a title with its download info, compared by value.
 */
package download.info

import com.vellator.instasave.core.domain.entity.download.DownloadInfo

data class AlreadyDownloadMediaInfo(
    val title: AlreadyDownloadTitle,
    val info: DownloadInfo,
)
