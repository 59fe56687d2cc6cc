package entity

import entities.Download

// The DownloadInfo row under the name the info worker imports.
typealias DownloadInfoEntity = entities.DownloadInfo

/** A Download row for one link, tied to its DownloadInfo row; the media worker adds the post. */
fun DownloadUrlEntity(url: String, downloadId: String, infoId: Long) =
    Download(0, url, downloadId, System.currentTimeMillis(), infoId, null, null)
