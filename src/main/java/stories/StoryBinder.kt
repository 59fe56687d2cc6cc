/*
 * Builds a holder binder, chosen by kind, for either the whole stories tray or one story cell. The
 * tray binder sets up a nested horizontal list once per holder. That list has a single item
 * config, whose binder is a kind-27 StoryBinder sharing this binder's three callbacks. On every
 * bind, the tray binder shows exactly one of the list, the error view or the status text, based on
 * the section's content. The cell binder only sets the picture, the title and a click handler.
 */
package stories

import adapters.AdapterFactory
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindingitem.BindingItem
import app.bindingitem.ItemConfig
import app.bindingitem.ModelItemHolder
import app.items.ListItemMatcher
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ItemOverviewStoriesBinding
import com.vellator.instasave.databinding.ItemOverviewStoryBinding
import common.AppUtils
import feeditems.ContentError
import feeditems.ContentLoading
import feeditems.Expanded
import feeditems.FeedItem
import menu.MenuAdapterSource
import overviewmodel.StoriesSectionItem

/**
 * Binds the stories tray (kind 26): collapsed, a tap on it asks for the stories; loading; the
 * users with stories, a tap on one goes to onStoryClick; or the error, whose button retries.
 * Kind 27 binds one user of the tray.
 */
class StoryBinder(
    private val onStoryClick: (FeedItem) -> Any?,
    private val onExpandClick: () -> Any?,
    private val onErrorClick: () -> Any?,
    private val kind: Int,
) : (ModelItemHolder) -> Any? {

    override fun invoke(holder: ModelItemHolder): Any? {
        // Only 27 takes the single-story path; every other kind value binds the tray.
        if (kind == 27) {
            val binding = ItemOverviewStoryBinding.bind(holder.view)
            // The block reads holder.item when it runs, so a reused holder shows its current
            // story.
            holder.bind {
                val story = holder.item as FeedItem
                androidx.appcompat.app.a_2.M(binding.imageIv, story.pictureUrl)
                binding.titleTv.text = story.title
            }
            // The cast runs at click time, so the click sends whichever story the holder shows
            // then.
            AppUtils.setClickListener(holder.view, 0L, { onStoryClick(holder.item as FeedItem) }, 3)
            return Unit
        }
        val binding = ItemOverviewStoriesBinding.bind(holder.view)
        // The id setter copies the tagged FeedItem's id onto the row.
        val stories = MenuAdapterSource(listOf(
            ItemConfig(R.layout.item_overview_story, R.id.view_type_overview_story, { it is FeedItem }, ListItemMatcher.M11, { (it as BindingItem).id = ((it.tag) as FeedItem).id }, StoryBinder(onStoryClick, onExpandClick, onErrorClick, 27))
        ))
        binding.storiesRv.layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
        // The adapter is set up here, outside holder.bind; each bind only hands the source new
        // items.
        binding.storiesRv.adapter = AdapterFactory.create(arrayOf(stories))
        holder.bind {
            val content = (holder.item as StoriesSectionItem).content
            // Expanded shows only the list and ContentError only the error view; loading or
            // collapsed content shows only the text.
            binding.storiesRv.isVisible = content is Expanded
            binding.errorView.isVisible = content is ContentError
            binding.valueTv.isVisible = content !is Expanded && content !is ContentError
            // The text is set even while hidden: ContentLoading gets the loading text, anything
            // else the show prompt.
            binding.valueTv.setText(if (content is ContentLoading) R.string.overview_stories_loading else R.string.overview_stories_show)
            // There is no else branch: for loading or collapsed content, the hidden list keeps the
            // items it last got.
            when (content) {
                is Expanded -> stories.setItems(content.items)
                is ContentError -> binding.errorView.show(content.info) { onErrorClick() }
            }
            // Only the collapsed tray opens on a tap.
            if (content is Expanded || content is ContentError || content is ContentLoading) {
                // setOnClickListener makes a view clickable even for a null listener, so
                // clickability is reset after it. Both run on each bind because a reused holder
                // may still carry an expand listener.
                binding.root.setOnClickListener(null)
                binding.root.isClickable = false
            } else {
                AppUtils.setClickListener(binding.root, 0L, { onExpandClick() }, 3)
            }
        }
        return Unit
    }
}
