/*
 * Pairs each location string with the loader's statusChecker result, keeping input order and one
 * MediaStatus per entry, duplicates included; an empty list gives an empty result.
 */
package app.media2

import app.media.status.MediaStatus

class ProfileFilterCoroutine(
    private val supabaseInstance: MediaLoader
) : suspend (List<String>) -> List<MediaStatus> {

    override suspend fun invoke(p1: List<String>): List<MediaStatus> {
        val itemAdapter2 = ArrayList<MediaStatus>()
        val itemSelectCallback = supabaseInstance
        for (location in p1) {
            val checked = itemSelectCallback.statusChecker.check(location)
            itemAdapter2.add(MediaStatus(location, checked))
        }
        return itemAdapter2
    }
}
