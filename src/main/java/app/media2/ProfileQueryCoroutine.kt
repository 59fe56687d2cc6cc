/*
 * Adapts MediaLoader.search to a suspend (String) -> Unit so it can serve as a query callback,
 * always passing true as the second argument.
 */
package app.media2

class ProfileQueryCoroutine(
    private val supabaseInstance: MediaLoader
) : suspend (String) -> Unit {

    override suspend fun invoke(supabaseInstance2: String) {
        supabaseInstance.search(supabaseInstance2, true)
    }
}
