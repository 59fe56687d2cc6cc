/*
 * Reloading delegates entirely to mapItems, the same as refreshSuspend.
 */
package app.actions2

suspend fun MediaLibraryViewModel.reloadSuspend() {
    mapItems()
}
