/*
 * A suspending block that saves one download record through the fragment's lazily created database
 * holder. The scope argument is never used.
 */
package app.actions2

import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import kotlinx.coroutines.CoroutineScope

class SaveDownloadCoroutine(
    private val fragment: OverviewFragment,
    private val info: DownloadInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val holder = fragment.databaseHolderLazy.value
        holder.save(info)
    }
}
