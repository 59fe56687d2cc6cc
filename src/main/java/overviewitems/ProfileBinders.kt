/*
 * Binds the overview's profile blocks and rows: LastProfileBinder either wires one profile row's
 * clicks or builds a block holding a loading-placeholder list and a profile-row list, whose rows
 * are bound by a new LastProfileBinder of kind 0.
 */
package overviewitems

import adapters.AdapterFactory
import app.bindingitem.ItemConfig
import app.bindingitem.ModelItemHolder
import app.items.ItemTypeMatcher
import app.items.ListItemMatcher
import app.items.ProfilesBlockRenderer
import callbacks.ItemSelectCallback
import callbacks.LongPressCallback
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ItemOverviewProfileBinding
import com.vellator.instasave.databinding.ItemOverviewProfilesBlockBinding
import menu.MenuAdapterSource
import profiles.ItemBindingAction

/** The favourite profiles block (kind 1) and its rows (kind 0). */
typealias FavoriteProfileBinder = app.items.OverviewProfilesBinder

/**
 * The last profiles block (kind 1) and its rows (kind 0): the favourites' binder, with the last
 * profiles' rows.
 */
class LastProfileBinder(
    val onClick: ItemSelectCallback,
    val onLongClick: LongPressCallback,
    val kind: Int
) : (Any?) -> Any {
    /**
     * The argument must be a ModelItemHolder; any other value makes the cast throw
     * ClassCastException.
     */
    override fun invoke(e: Any?): Any {
        val d = e as ModelItemHolder
        // Kind 0 binds a single profile row; every other kind binds the whole block.
        if (kind == 0) {
            val binding = ItemOverviewProfileBinding.bind(d.view)
            // The row's click and long-click callbacks reach its binding through
            // ItemBindingAction.
            d.bind(ItemBindingAction(binding, d, onClick, onLongClick, 26))
            // Hands the holder a recycle action built on the same row binding.
            d.onRecycle(app.items.OverviewProfileAction(binding, 0))
        } else {
            val binding = ItemOverviewProfilesBlockBinding.bind(d.view)
            // Loading placeholder rows use the story layout with the profile-loading view type.
            val loadingSource = MenuAdapterSource(listOf(
                ItemConfig(R.layout.item_overview_story, R.id.view_type_overview_profile_loading, ItemTypeMatcher.T4, ListItemMatcher.M9, null, ItemTypeMatcher.T5)
            ))
            // Profile rows reuse this class with kind 0, so each row gets the block's own
            // callbacks.
            val contentSource = MenuAdapterSource(listOf(
                ItemConfig(R.layout.item_overview_profile, R.id.view_type_overview_profile, ItemTypeMatcher.T8, ListItemMatcher.M10, ItemTypeMatcher.T9, LastProfileBinder(onClick, onLongClick, 0))
            ))
            // Each source gets its own adapter from AdapterFactory; the renderer takes both
            // adapters together with their sources.
            d.bind(ProfilesBlockRenderer(
                binding, d,
                AdapterFactory.create(arrayOf(loadingSource)), loadingSource,
                AdapterFactory.create(arrayOf(contentSource)), contentSource,
                1
            ))
        }
        // Returns Unit because the binder's type is (Any?) -> Any.
        return Unit
    }
}
