/*
 * Refreshing simply re-runs mapItems; there is no separate refresh logic.
 */
package app.actions2

suspend fun MediaLibraryViewModel.refreshSuspend() {
    mapItems()
}
