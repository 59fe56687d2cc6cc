/*
 * Forwards the loader's mode and isPaused flag to emitFlag; both are read when the coroutine runs,
 * not when it is built.
 */
package app.media2

import kotlinx.coroutines.CoroutineScope

class ProfileFetchCoroutine(
    private val supabaseInstance: MediaLoader
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val itemAdapter2 = supabaseInstance.mode
        val headerAdapter = supabaseInstance.isPaused
        supabaseInstance.emitFlag(
            itemAdapter2,
            headerAdapter
        )
    }
}
