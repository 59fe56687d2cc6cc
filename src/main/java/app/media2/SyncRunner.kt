/*
 * Loads items for the given download mode, always passing false as the flag.
 */
package app.media2

import app.profile.ProfileDownloadMode

internal class SyncRunner(
    private val owner: EntryProcessor,
    private val config: ProfileDownloadMode,
) {
    suspend fun run() {
        owner.loadItems(config, false)
    }
}
