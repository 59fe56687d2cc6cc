/*
 * Saves a list of items by passing them, with the flag true, to saveAll on the fragment's lazily
 * created helper.
 */
package app.download

internal class BatchSaveCoroutine(
    private val fragment: ProfileFragment,
    private val items: List<Any?>
) {

    suspend operator fun invoke() {
        val helper = fragment.helperLazy.value
        helper.saveAll(
            items,
            true
        )
        return
    }
}
