/*
 * Redraws a profiles block each time its holder binds. A null profile list means the block is
 * still loading, so a loading adapter with one placeholder row is shown. A loaded list goes to the
 * content adapter instead. The title follows kind, and the empty hint shows only for a loaded
 * empty list.
 */
package app.items

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.bindingitem.ModelItemHolder
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ItemOverviewProfilesBlockBinding
import feeditems.FavoriteProfileItems
import feeditems.LastProfileItems
import models.LoadingItem

/**
 * Binds a profiles block (kind 0 the favourites, 1 the last profiles): its title and its row of
 * profiles, or a placeholder while they load, and a hint when there are none.
 */
class ProfilesBlockRenderer(
    val binding: ItemOverviewProfilesBlockBinding,
    val holder: ModelItemHolder,
    val loadingAdapter: RecyclerView.Adapter<*>,
    val loadingSource: ItemAdapter,
    val contentAdapter: RecyclerView.Adapter<*>,
    val contentSource: ItemAdapter,
    val kind: Int
) : (List<Any?>) -> Any? {
    override fun invoke(payloads: List<Any?>): Any? {
        // Any other item type gives null and is drawn as still loading.
        val profiles = when (val block = holder.item) {
            is FavoriteProfileItems -> block.items
            is LastProfileItems -> block.items
            else -> null
        }
        binding.titleTv.setText(if (kind == 0) R.string.overview_favorite_profiles else R.string.overview_last_profiles)
        val list = binding.hashtagsRv
        // Set only on the first bind, so later rebinds keep the existing horizontal layout
        // manager.
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
        }
        if (profiles == null) {
            loadingSource.setItems(listOf(LoadingItem()))
            // The adapter is reassigned only when it differs, so a rebind with the same state
            // keeps the list's current adapter.
            if (list.adapter !== loadingAdapter) list.adapter = loadingAdapter
        } else {
            contentSource.setItems(profiles)
            if (list.adapter !== contentAdapter) list.adapter = contentAdapter
        }
        // Null while loading gives false, so the hint stays hidden until an empty list arrives.
        binding.valueTv.isVisible = profiles?.isEmpty() == true
        return Unit
    }
}
