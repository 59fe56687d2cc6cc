package app.mediaviewer

import kotlinx.coroutines.sync.withLock

/**
 * Holds updateMutex while processBatch runs, so calls to this function run one at a time, with
 * strings resolved through stringLookup.
 */
private suspend fun DownloadViewModel.lockedBatch(inputItems: List<Any?>): List<Any?> {
    updateMutex.withLock {
        return processBatch(
            inputItems, mediaProcessor, isBlurEnabled
        ) {
            stringLookup(
                it
            )
        }
    }
}
