/*
 * Resolves a string key through networkMonitor, and the result may be null.
 */
package app.mediaviewer

suspend fun DownloadViewModel.stringLookup(key: String): String? =
    networkMonitor.lookup(key)
