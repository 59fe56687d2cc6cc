package app.downloads

import media.DeletedItemModel
import runnables.CancelTask
import java.util.UUID

// Cancels the scheduled work identified by the item's id.
internal suspend fun deleteMediaCoroutine(viewModel: DownloadViewModel, item: DeletedItemModel) {
    // Throws IllegalArgumentException when the id is not a valid UUID string.
    val itemId = UUID.fromString(item.id)
    val store = viewModel.dataSource
    val database = store.databaseHolder
    val manager = database.manager
    manager.taskExecutor.execute(CancelTask(manager, itemId, 0))
}
