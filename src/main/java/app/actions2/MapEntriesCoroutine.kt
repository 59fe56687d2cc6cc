/*
 * Converts each LastProfileData's five components into a LastProfileItem stamped with the current
 * searchActive flag, publishes them to lastProfileItems, then leaves search mode if the list was
 * empty.
 */
package app.actions2

import feeditems.LastProfileItem
import feeditems.LastProfileItems
import profiledata.LastProfileData

fun MediaLibraryViewModel.updateLastProfileItems(
    entries: List<LastProfileData>
) {
    val active = searchActive
    lastProfileItems.setValue(
        LastProfileItems(
            entries.map { (first, second, third, fourth, fifth) ->
                LastProfileItem(
                    first, second, third, fourth, fifth, active
                )
            }))
    if (searchActive && entries.isEmpty()) {
        searchActive = false
    }
}
