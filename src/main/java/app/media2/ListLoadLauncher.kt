/*
 * Runs ListLoader's mutex-guarded batch fetch on the IO dispatcher, then emits the result on the
 * owner's replies.
 */
package app.media2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ListLoadLauncher(
    private val owner: EntryProcessor,
    private val items: List<MediaItem>,
) {
    suspend fun run() {
        owner.replies.emit(withContext(Dispatchers.IO) { ListLoader(owner, items).run() })
    }
}
