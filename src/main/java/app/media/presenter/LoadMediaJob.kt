package app.media.presenter

import ki.A_2
import kotlinx.coroutines.Dispatchers

/**
 * Loads the media list through [UpdateResult] while holding the view model's mutex
 * and hands a non-empty result to the view model.
 */
class LoadMediaJob(private val outerViewModel: MediaPresenter) {

    suspend fun run() {
        val vm = outerViewModel
        // Locking before try means a cancelled lock never reaches unlock on a mutex it does not
        // hold.
        vm.mutex.lock()
        try {
            val items = A_2.J(Dispatchers.IO, UpdateResult(vm, null)) as List<*>
            // An empty result is signalled on swipeEvents instead of being loaded.
            if (items.isEmpty()) {
                com.bumptech.glide.e_2.g(vm.swipeEvents)
            } else {
                vm.loadMedia(items)
            }
        } finally {
            vm.mutex.unlock()
        }
    }

}
