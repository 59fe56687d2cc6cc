/*
 * Serves as the bind hook for a list row, and wires that row's views in one call per holder. A
 * post row gets a horizontal list of its media, whose rows are bound by a second instance of this
 * class in media mode with the same callbacks, so a tap inside that strip reaches the same
 * handler. Filling the views happens in the block passed to holder.bind. Every click reads the
 * holder's item when it fires, not when it is wired.
 */
package posts

import adapters.AdapterFactory
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindingitem.BindingItem
import app.bindingitem.ItemConfig
import app.bindingitem.ModelItemHolder
import app.items.ListItemMatcher
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ItemOverviewPostBinding
import com.vellator.instasave.databinding.ItemOverviewPostMediaBinding
import common.AppUtils
import content.MediaKind
import feeditems.MediaItem
import feeditems.PostItem
import menu.MenuAdapterSource

/**
 * Binds a post of the feed (kind 8): its author, time, caption and media. A tap on the author goes
 * to onProfileClick, on a media to onMediaClick, on the post to onPostClick, on its download button
 * to onMenuItemClick, a long press on the caption to onCaptionLongClick. Kind 25 binds one media.
 */
class PostBinder(
    private val onMediaClick: (MediaItem) -> Any?,
    private val onPostClick: (PostItem) -> Any?,
    private val onProfileClick: (PostItem) -> Any?,
    private val onMenuItemClick: (PostItem) -> Any?,
    private val onCaptionLongClick: (PostItem) -> Any?,
    private val kind: Int,
) : (ModelItemHolder) -> Any? {

    override fun invoke(holder: ModelItemHolder): Any? {
        // Kind 25 binds one media row of a post's strip; every other kind binds the whole post.
        if (kind == 25) {
            val binding = ItemOverviewPostMediaBinding.bind(holder.view)
            holder.bind {
                val media = holder.item as MediaItem
                // No preview shows the placeholder instead of loading.
                if (media.media.previewUrl.isNullOrEmpty()) binding.imageIv.setImageResource(R.drawable.ic_post_placeholder)
                else androidx.appcompat.app.a_2.M(binding.imageIv, media.media.previewUrl)
                binding.mediaIcon.isVisible = media.media.contentType == MediaKind.VIDEO
                binding.mediaIv.isVisible = media.isDownloadedVisible
            }
            // The cast runs at tap time, so a reused row reports the media it shows then.
            AppUtils.setClickListener(holder.view, 0L, { onMediaClick(holder.item as MediaItem) }, 3)
            return Unit
        }
        val binding = ItemOverviewPostBinding.bind(holder.view)
        // This is a getter, not a value: each use casts the holder's current item.
        val post = { holder.item as PostItem }
        // The strip has one row type, media items, and each gets its list id from the hash of its
        // media id.
        val media = MenuAdapterSource(listOf(
            ItemConfig(R.layout.item_overview_post_media, R.id.view_type_overview_post_media, { it is MediaItem }, ListItemMatcher.M13, { (it as BindingItem).id = (it.tag as MediaItem).media.id.hashCode().toLong() },
                PostBinder(onMediaClick, onPostClick, onProfileClick, onMenuItemClick, onCaptionLongClick, 25))
        ))
        // The layout is not reversed, so media scroll sideways in the post's order.
        binding.postsRv.layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
        binding.postsRv.adapter = AdapterFactory.create(arrayOf(media))
        holder.bind {
            androidx.appcompat.app.a_2.M(binding.imageIv, post().profilePicUrl)
            binding.valueTv.text = post().username
            binding.timeTv.text = post().time
            binding.titleTv.text = post().caption
            // A null or empty caption hides the text row.
            binding.titleTv.isVisible = !post().caption.isNullOrEmpty()
            media.setItems(post().media)
        }
        AppUtils.setClickListener(binding.root, 0L, { onPostClick(post()) }, 3)
        AppUtils.setClickListener(binding.imageIv, 0L, { onProfileClick(post()) }, 3)
        AppUtils.setClickListener(binding.valueTv, 0L, { onProfileClick(post()) }, 3)
        AppUtils.setClickListener(binding.downloadBtn, 0L, { onMenuItemClick(post()) }, 3)
        // Returning true consumes the long press.
        binding.titleTv.setOnLongClickListener {
            onCaptionLongClick(post())
            true
        }
        return Unit
    }
}
