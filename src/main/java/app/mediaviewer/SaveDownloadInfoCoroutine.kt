/*
 * Stores a DownloadInfo through the fragment's commentsAdapter value, read as a DatabaseHolder.
 * MediaViewerCallback index 7 launches it in lifecycleScope.
 */
package app.mediaviewer

import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import database.DatabaseHolder

internal suspend fun saveDownloadInfo(
    fragment: MediaViewerFragment,
    info: DownloadInfo,
) {
    (fragment.commentsAdapter.value as DatabaseHolder).save(info)
}
