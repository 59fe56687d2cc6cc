/*
 * Draws one MediaItem in the grid. A full bind, made when no payloads are given, loads the
 * thumbnail at the grid cell size, picks the post type icon and shows or hides the title. Every
 * bind, full or partial, refreshes the checked overlay, the checkbox and the selection state icon
 * from the item.
 */
package app.media.adapter

import X2.b_2
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.a_2
import androidx.core.view.isVisible
import app.image.ImageListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ItemProfileMediaBinding
import listdata.ItemHolderData
import listitem.BaseItemViewHolder

class MediaItemViewHolder(view: View) : BaseItemViewHolder(view) {

    val binding = ItemProfileMediaBinding.bind(view)

    /**
     * Cell size in pixels from resources, used as both the width and the height that Glide decodes
     * the thumbnail to.
     */
    private val imageSize =
            binding.getRoot().getResources().getDimensionPixelSize(R.dimen.media_grid_cell_size)

    override fun unbind(item: ItemHolderData) {
        item as MediaItem

        a_2.m(binding.thumbnail)
    }

    override fun bindWithPayloads(item: ItemHolderData, payloads: List<Any>) {
        val profileItem = item as MediaItem

        // Payload binds skip this block, so a change that only touches selection redraws without
        // reloading the image or title.
        if (payloads.isEmpty()) {
            val thumbView = binding.thumbnail
            Glide.with(thumbView.getContext())
                    .`as`(Drawable::class.java)
                    .load(profileItem.thumbnailUrl)
                    .apply(
                            RequestOptions()
                                    .override(imageSize, imageSize)
                    )
                    .placeholder(R.drawable.im_placeholder)
                    .listener(ImageListener(null))
                    .transition(b_2.e())
                    .into(thumbView)

            val typeIcon = binding.typeIcon
            // Matches on the enum's ordinal, so the icons depend on MediaType's declaration order:
            // ordinal 1 gets the video icon, 2 the carousel icon, and 0 and 3 to 6 clear it.
            when (profileItem.postType.ordinal) {
                1 ->
                    typeIcon.setImageResource(R.drawable.ic_post_type_video)

                2 ->
                    typeIcon.setImageResource(R.drawable.ic_post_type_carousel)

                0, 3, 4, 5, 6 ->
                    typeIcon.setImageDrawable(null)
            }

            val title = binding.title

            // Text is written only for a visible title; a hidden one keeps whatever it last held.
            if (profileItem.titleVisible) {
                title.text = profileItem.title
            }

            title.isVisible = profileItem.titleVisible
        }

        binding.selectedOverlay.isVisible = profileItem.isChecked
        binding.checkBox.isVisible = profileItem.checkBoxVisible
        binding.checkBox.isChecked = profileItem.isChecked

        val stateIcon = binding.stateIcon

        // all on an empty list is true, so an item with no media states shows the all-selected
        // icon; with three states and one selected, all fails and any picks the some-selected
        // icon.
        if (profileItem.mediaStates.all { it.selected }) {
            stateIcon.isVisible = true
            stateIcon.setImageResource(R.drawable.ic_state_all_selected)
        } else if (profileItem.mediaStates.any { it.selected }) {
            stateIcon.isVisible = true
            stateIcon.setImageResource(R.drawable.ic_state_some_selected)
        } else {
            stateIcon.isVisible = false
        }
    }
}
