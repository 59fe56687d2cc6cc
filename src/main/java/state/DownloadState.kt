package state

import app.download3.WorkerInfo

// A running download's state and worker, under the names the info worker imports.
typealias DownloadState = app.download3.EntryUpdate
typealias DownloadType = app.download3.DownloadStatus

/** The info worker's entry: its links and the one in work. */
fun DownloadStateEntity(workerId: String, downloadId: String, linkCount: Int, linkIndex: Int, type: DownloadType) =
    WorkerInfo(workerId, downloadId, linkCount, linkIndex, workType = type)
