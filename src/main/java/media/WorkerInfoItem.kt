/*
 * Holds a worker's display state: progress text and visibility, titles, optional message, worker
 * id.
 */
package media

data class WorkerInfoItem(
    val id: Long,
    val progress: String,
    val isProgressVisible: Boolean,
    val title: String,
    val subtitle: String,
    val message: String?,
    val workerId: String
)
