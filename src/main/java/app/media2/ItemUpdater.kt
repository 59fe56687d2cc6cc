/*
 * In All mode, emits the prepared item on itemUpdates. In Watchlist mode, replaces the item at
 * position with checked toggled and updating set.
 */
package app.media2

internal class ItemUpdater(
    private val owner: EntryProcessor,
    private val item: MediaItem,
    private val position: Int,
) {
    suspend fun run() {
        when (owner.mode) {
            ProfileDownloadMode.All -> owner.itemUpdates.emit(owner.prepareItem(item))
            ProfileDownloadMode.Watchlist -> owner.replaceItem(item.copy(checked = !item.checked, updating = true), position)
        }
    }
}
