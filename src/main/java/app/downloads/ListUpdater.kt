/*
 * Submits a new list to one of the fragment's two adapters through DefaultMapper.submit. Path 0
 * targets the loading adapter, and any other path targets the error adapter. The downloads list
 * may then jump back to the top.
 */
package app.downloads

import app.common.DefaultMapper
import app.common.FallbackMapper
import kotlin.jvm.internal.Lambda

class ListUpdater(
    val target: DownloadsFragment,
    val mapper: DefaultMapper,
    val path: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (path) {
            0 -> {
                value as List<Any?>

                // J and the item count are both read before the submit. Example: J is true, 3
                // items are shown and 5 arrive, so the list scrolls to position 0. If 3 or fewer
                // arrive, it stays where it is.
                val scrollTop = target.getBinding().listContainer.J
                val currentCount = target.loadingAdapter.value.differ.c.size

                DefaultMapper.submit(
                    mapper, target.loadingAdapter.value, target.loadingAdapter.value.buildItems(value), DefaultMapper(5))

                if (scrollTop && value.size > currentCount) {
                    target.getBinding().rvDownloads.scrollToPosition(0)
                }
            }
            else -> {
                value as List<Any?>

                val scrollTop = target.getBinding().listContainer.J
                val currentCount = target.errorAdapter.value.differ.c.size

                DefaultMapper.submit(
                    mapper, target.errorAdapter.value, target.errorAdapter.value.buildItems(value), FallbackMapper(5))

                if (scrollTop && value.size > currentCount) {
                    target.getBinding().rvDownloads.scrollToPosition(0)
                }
            }
        }
    }

}
