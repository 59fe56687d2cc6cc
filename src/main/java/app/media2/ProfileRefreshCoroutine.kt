/*
 * Runs a page's first load in sequence: loadItems and observeUpdates in the launching scope, then
 * loadPage(false), each starting only after the previous call returns.
 */
package app.media2

import kotlinx.coroutines.CoroutineScope

class ProfileRefreshCoroutine(
    private val supabaseInstance: MediaLoader
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(supabaseInstance2: CoroutineScope) {
        supabaseInstance.loadItems(supabaseInstance2)
        supabaseInstance.observeUpdates(supabaseInstance2)
        supabaseInstance.loadPage(false)
    }
}
