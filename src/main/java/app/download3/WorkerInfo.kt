/*
 * Holds one worker's progress through a download: post and media counters, overall progress, work
 * type and status, with counters starting at zero.
 */
package app.download3

data class WorkerInfo(
    val workerId: String,
    val downloadId: String,
    val numberOfAllPosts: Int,
    val downloadPostIndex: Int = 0,
    val numberOfAllMedia: Int = 0,
    val downloadMediaIndex: Int = 0,
    val totalDownloadProgress: Int = 0,
    val workType: DownloadStatus,
    val downloadStatus: EntryUpdate = EntryUpdate.DOWNLOAD,
) {
    /**
     * Derived from String.hashCode widened to Long, so equal worker ids share a hash, and
     * different ids can collide.
     */
    val workerIdHash = workerId.hashCode().toLong()

    // The download-state store finds an entry by these (work/store/ConstraintStore).
    val id: String get() = downloadId
    val name: String get() = workerId
}
