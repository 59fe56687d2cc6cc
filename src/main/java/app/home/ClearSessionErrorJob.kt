package app.home

internal class ClearSessionErrorJob(private val vm: HomeViewModel) {
    suspend operator fun invoke() {
        // The cleared flag is persisted before the refresh and close events are emitted.
        vm.repository.preferences.store.put(false, "KEY_UNHANDLED_INVALIDATE_SESSION_ERROR")
        com.bumptech.glide.e_2.g(vm.refreshEvent)
        com.bumptech.glide.e_2.g(vm.closeErrorEvent)
    }
}
