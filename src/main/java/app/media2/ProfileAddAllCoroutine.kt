/*
 * Adds one loaded page of profile media to the loader's item list, clearing the list first when
 * the first constructor flag is true. The load result must be a LoadSuccess holding a
 * ProfileMediaPage; that page goes to the loader's sendRequest with its current mode, its isPaused
 * flag and a ProfileFilterCoroutine, and the collection it returns is appended.
 */
package app.media2

import app.data.result.LoadResult
import app.data.result.LoadSuccess
import app.profile.data.ProfileMediaPage
import kotlinx.coroutines.CoroutineScope

class ProfileAddAllCoroutine(
    private val supabaseInstance: Boolean,
    private val supabaseInstance2: MediaLoader,
    private val headerAdapter: LoadResult
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(p1: CoroutineScope): Boolean {
        // Clearing comes before the list is read again, so a reload replaces the old items; the
        // value behind requireValue is cast to MutableList and changed in place.
        if (supabaseInstance) (supabaseInstance2.items.requireValue() as MutableList<Any?>).clear()
        val arrayList = supabaseInstance2.items.requireValue() as MutableList<Any?>
        val httpRequest = (headerAdapter as LoadSuccess).data as ProfileMediaPage
        val pathSegments = supabaseInstance2.mode
        val messageHost = supabaseInstance2.isPaused
        val query = ProfileFilterCoroutine(supabaseInstance2)
        val fetch = supabaseInstance2.sendRequest(
            httpRequest,
            pathSegments,
            messageHost,
            query
        )
        // Returns addAll's result, which is false when the fetched collection was empty.
        return arrayList.addAll(fetch as Collection<Any?>)
    }
}
