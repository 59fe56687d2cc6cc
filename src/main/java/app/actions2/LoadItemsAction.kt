/*
 * Runs the suggestion fetch for every item of the loader's batch under the view model's
 * concurrency limiter, appends the results to loadedItems and publishes them as an ItemsSnapshot.
 * Holding itemsMutex for the whole step keeps concurrent invocations from interleaving their
 * appends and publishes.
 */
package app.actions2

import batch.ItemBatch
import concurrency.mapConcurrently
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import loading.LoadRequest
import model.ItemsSnapshot

class LoadItemsAction(
    private val viewModel: MediaLibraryViewModel,
    private val loader: LoadRequest
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Fetches every item of the batch under the shared limit and publishes the accumulated list
        viewModel.itemsMutex.withLock {
            val loadedItems = viewModel.loadedItems
            val snapshot = mapConcurrently(
                (loader.batch as ItemBatch).items,
                viewModel.concurrencyLimiter,
                FetchSuggestionsAction(viewModel)::invoke
            )
            loadedItems.addAll(snapshot)
            viewModel.itemsState.value = ItemsSnapshot(viewModel.loadedItems)
        }
    }
}
