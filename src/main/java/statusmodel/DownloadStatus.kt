package statusmodel

import app.download3.WorkerInfo

// A running download's state and worker, under the names the media worker imports.
typealias DownloadState = app.download3.EntryUpdate
typealias DownloadType = app.download3.DownloadStatus

/** The media worker's entry: its posts and media. */
fun DownloadStatus(workTag: String, downloadId: String, postsCount: Int, mediaCount: Int, type: DownloadType) =
    WorkerInfo(workTag, downloadId, postsCount, numberOfAllMedia = mediaCount, workType = type)
