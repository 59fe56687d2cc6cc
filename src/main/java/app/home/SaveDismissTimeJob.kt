/*
 * Records the current epoch-millisecond time as the moment the user dismissed the app update.
 */
package app.home

internal class SaveDismissTimeJob(private val vm: HomeViewModel) {
    suspend operator fun invoke() {
        vm.repository.preferences.store.put(System.currentTimeMillis(), "KEY_APP_UPDATE_USER_DISMISS_MILLIS")
    }
}
