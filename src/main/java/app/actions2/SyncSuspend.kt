/*
 * Syncing only calls refreshCache and suspends until it returns.
 */
package app.actions2

suspend fun MediaLibraryViewModel.syncSuspend() {
    refreshCache()
}
