package com.vellator.instasave.services.download.info.workers

import app.download.dao.DownloadDao
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.core.data.database.AppDatabase_Impl
import dao.DownloadInfoDao
import entities.Download

// The database under the names the info worker calls: a link's Download row ties it to its
// DownloadInfo row until the media worker has saved its post.

internal fun AppDatabase.downloadUrlDao() = downloadDao()

internal fun DownloadDao.insert(download: Download) = insertDownload(download)

// The DownloadInfo statement that deletes by download id (PostInfoDao names its argument url).
internal fun DownloadDao.deleteInfosByDownloadId(downloadId: String) =
    (database as AppDatabase_Impl).postInfoDao().deleteByUrl(downloadId)

/** A run that starts again drops what an earlier run of the same download left. */
internal fun DownloadInfoDao.prepareInfos(downloadId: String) {
    db.downloadDao().deleteByDownloadId(downloadId)
    db.downloadDao().deleteInfosByDownloadId(downloadId)
}
