package app.home

import kotlinx.coroutines.CoroutineScope

internal class ClearSessionErrorJob(private val vm: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form launch runs: the job itself, in the view model's scope. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The cleared flag is persisted before the refresh and close events are emitted.
        vm.repository.preferences.store.put(false, "KEY_UNHANDLED_INVALIDATE_SESSION_ERROR")
        com.bumptech.glide.e_2.g(vm.refreshEvent)
        com.bumptech.glide.e_2.g(vm.closeErrorEvent)
    }
}
