/*
 * Binds paged PostItem rows into post cards and sends row clicks to the item-select callback. Rows
 * are compared by MediaDiffCallback, each holder is inflated with a reference back to this
 * adapter, and all binding happens in the overload that takes payloads. A full bind, or one
 * carrying a thumbnail payload, reloads the thumbnail, while every bind resets the scale, type
 * icon, status views and click listener.
 */
package posts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.a_2
import androidx.paging.PagingDataAdapter
import app.common.MediaType
import app.items.ItemSelectCallback
import com.vellator.instasave.R
import post.PostItem
import app.util.Payloads
import app.views.ViewInflater
import com.vellator.instasave.databinding.ItemMainPostBinding
import java.io.File

@Suppress("UNCHECKED_CAST")
open class PostAdapter(val onItemClick: ItemSelectCallback) : PagingDataAdapter<PostItem, PostViewHolder>(MediaDiffCallback) {

    /**
     * The view type is ignored, so every row uses the same layout; the adapter passes itself so
     * the click handler can reach onItemClick.
     */
    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): PostViewHolder {
        return PostViewHolder(this, ItemMainPostBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int, payloads: MutableList<Any>) {
        // The super call ends in the empty two-argument overload, so it binds nothing by itself.
        super.onBindViewHolder(holder, position, payloads)
        // getItem returns null for placeholders not yet loaded; such a row is left as it was.
        val single = getItem(position)
        (single as PostItem?)?.let { postItem ->
            val containsThumbnailUpdate = payloads.isEmpty() || Payloads.hasPayload("KEY_THUMBNAIL_PATH", payloads)
            val binding = holder.binding
            // resource stays null for ordinals 0 and 6, which leaves the icon's image unchanged.
            var resource: Int? = null
            // The thumbnail is loaded on a full bind and reloaded for a thumbnail payload. Without a
            // path it falls back to the default image.
            if (containsThumbnailUpdate) {
                postItem.thumbnailPath?.let {
                    a_2.I(binding.thumbnail, File(it), R.drawable.ic_post_placeholder, holder)
                } ?: binding.thumbnail.setImageResource(R.drawable.ic_post_placeholder)
            }
            val thumbnail = binding.thumbnail
            if (postItem.postType == MediaType.EFFECT) {
                // Scale is set in both branches because holders are recycled; an effect post
                // scaled to 1.1 would otherwise leave a later post in the same holder enlarged.
                thumbnail.scaleX = 1.1f
                thumbnail.scaleY = 1.1f
            } else {
                thumbnail.scaleX = 1.0f
                thumbnail.scaleY = 1.0f
            }
            // Any ordinal above 6 throws NoWhenBranchMatchedException.
            when (postItem.postType.ordinal) {
                0, 6 -> {
                }
                1 -> {
                    resource = R.drawable.ic_post_type_video
                }
                2 -> {
                    resource = R.drawable.ic_post_type_carousel
                }
                3 -> {
                    resource = R.drawable.ic_post_type_stories
                }
                4 -> {
                    resource = R.drawable.ic_post_type_audio
                }
                5 -> {
                    resource = R.drawable.ic_post_type_effect
                }
                else -> throw NoWhenBranchMatchedException()
            }
            val postTypeIcon = binding.postTypeIcon
            if (resource != null) {
                postTypeIcon.setImageResource(resource.toInt())
            }
            // Visibility follows isPostTypeVisible alone, whether or not an icon was set above.
            postTypeIcon.visibility = if (postItem.isPostTypeVisible) View.VISIBLE else View.GONE
            val countText = binding.countText
            val root = binding.root
            if (postItem.isDoneVisible) {
                // The count text is formatted with countAllMedia and postTypeCode only when it is
                // shown; a hidden view keeps its old text.
                countText.text = root.context.getString(R.string.post_count_media, Integer.valueOf(postItem.countAllMedia), Integer.valueOf(postItem.postTypeCode))
            }
            countText.visibility = if (postItem.isDoneVisible) View.VISIBLE else View.GONE
            binding.progressView.visibility = if (postItem.isProgressVisible) View.VISIBLE else View.GONE
            binding.errorView.visibility = if (postItem.isErrorVisible) View.VISIBLE else View.GONE
            binding.cancelView.visibility = if (postItem.isCancelVisible) View.VISIBLE else View.GONE
            // A new handler is set on every bind so the click carries this row's current item;
            // kind 0 calls onItemClick with it.
            ViewInflater.setDebouncedClick(root, listener = ClickHandler(0, holder.adapter, postItem)::onClick)
        }
    }

    /**
     * RecyclerView calls the payload overload, so this runs only when reached through that
     * overload's super call.
     */
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // Binding is done by the overload that receives payloads.
    }
}
