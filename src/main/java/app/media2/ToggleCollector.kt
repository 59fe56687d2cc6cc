/*
 * Loads the next page once when the observed state turns active and requests are allowed, clearing
 * any pending error first.
 */
package app.media2


internal class ToggleCollector(
    private val owner: MediaLoader,
) : suspend (Boolean) -> Unit {

    override suspend operator fun invoke(active: Boolean) {
        if (owner.canRequest == false || !active) return
        owner.canRequest = false
        if (owner.pendingItems.value != null) {
            owner.pendingItems.clear()
        }
        owner.processQueue(false)
    }
}
