/*
 * Loads items in the owner's current mode, forwarding the constructor's enabled flag.
 */
package app.media2

internal class FlaggedSyncRunner(
    private val owner: EntryProcessor,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() = run()

    suspend fun run() {
        owner.loadItems(owner.mode, enabled)
    }
}
