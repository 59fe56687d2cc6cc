/*
 * Resets progressState to false, clears items, then rechecks load state.
 */
package app.actions2

suspend fun MediaLibraryViewModel.clearFlagSuspend() {
    progressState.setValue(false)
    clearItems()
    checkLoadState()
}
