/*
 * Converts each FavoriteProfileData's five components into a FavoriteProfileItem stamped with the
 * current filterActive flag, publishes them to favoriteItems, then switches the filter off if the
 * list was empty.
 */
package app.actions2

import feeditems.FavoriteProfileItem
import feeditems.FavoriteProfileItems
import profiledata.FavoriteProfileData

fun MediaLibraryViewModel.updateFavoriteItems(
    favorites: List<FavoriteProfileData>
) {
    val active = filterActive
    favoriteItems.setValue(
        FavoriteProfileItems(
            favorites.map { (first, second, third, fourth, fifth) ->
                FavoriteProfileItem(
                    first, second, third, fourth, fifth, active
                )
            }))
    if (filterActive && favorites.isEmpty()) {
        filterActive = false
    }
}
