/*
 * A list row model for one post in a media grid: it holds the post's media states, type,
 * thumbnail, title and checkbox state, and gives the list adapter its layout, view type and a
 * MediaItemViewHolder to draw it. Its stable id starts as the share item's id, and the adapter may
 * replace it.
 */
package app.media.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.state.MediaState
import app.media.type.MediaType
import com.vellator.instasave.R
import listdata.ItemHolderData

data class MediaItem(
        val mediaStates: List<MediaState>,
        val postType: MediaType,
        val thumbnailUrl: String,
        val title: String,
        val titleVisible: Boolean,
        val shareItem: ShareItem,
        val checkBoxVisible: Boolean,
        var isChecked: Boolean
) : ItemHolderData() {

    private var stableId: Long = shareItem.id
    /**
     * Computed once from the initial id, so a later setStableId leaves it unchanged.
     */
    val isUnknownPost: Boolean = shareItem.shortcode == "unknown" && stableId < 0

    // A placeholder row of a post that failed to read opens nothing.
    val isProcessing get() = isUnknownPost

    override fun getStableId(): Long = stableId

    override fun setStableId(id: Long) {
        stableId = id
    }

    override fun getLayoutRes(): Int = R.layout.item_profile_media

    override fun getViewType(): Int = R.id.view_type_profile_media

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder = MediaItemViewHolder(itemView)
}
