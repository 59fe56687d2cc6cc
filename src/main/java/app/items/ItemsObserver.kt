/*
 * Takes each new list of rows, keeps a copy in the cache and hands that copy to the page's grid
 * adapter.
 */
package app.items

import app.adapter.ProfileMediaAdapter
import app.cache.ItemCache
import app.media.adapter.MediaItem
import app.media2.ProfilePageFragment

/** Shows each new list of the page's rows. */
class ItemsObserver(private val kind: Int, private val cache: ItemCache, private val fragment: ProfilePageFragment<*>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // A new ArrayList, so later changes to the posted list do not reach the cache.
        cache.items = ArrayList(value as List<MediaItem>)
        (fragment.itemAdapter as ProfileMediaAdapter).setItems(cache.items)
    }
}

