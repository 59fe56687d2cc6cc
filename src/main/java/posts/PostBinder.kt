package posts

import androidx.core.view.isVisible
import app.bindingitem.ModelItemHolder
import com.vellator.instasave.databinding.ItemOverviewPostBinding
import common.AppUtils
import feeditems.MediaItem
import feeditems.PostItem

/**
 * Binds a post of the feed (kind 8): its author, time and caption. A tap on the author goes to
 * onProfileClick, on the post to onPostClick, on its download button to onMenuItemClick, a long
 * press on the caption to onCaptionLongClick.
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
        val binding = ItemOverviewPostBinding.bind(holder.view)
        val post = { holder.item as PostItem }
        holder.bind {
            androidx.appcompat.app.a_2.M(binding.imageIv, post().profilePicUrl)
            binding.valueTv.text = post().username
            binding.timeTv.text = post().time
            binding.titleTv.text = post().caption
            binding.titleTv.isVisible = !post().caption.isNullOrEmpty()
        }
        AppUtils.setClickListener(binding.root, 0L, { onPostClick(post()) }, 3)
        AppUtils.setClickListener(binding.imageIv, 0L, { onProfileClick(post()) }, 3)
        AppUtils.setClickListener(binding.valueTv, 0L, { onProfileClick(post()) }, 3)
        AppUtils.setClickListener(binding.downloadBtn, 0L, { onMenuItemClick(post()) }, 3)
        binding.titleTv.setOnLongClickListener {
            onCaptionLongClick(post())
            true
        }
        return Unit
    }
}
