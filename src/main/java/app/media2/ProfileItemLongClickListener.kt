/*
 * On a long press of a MediaItemViewHolder row, records the pressed position in the page view
 * model and passes that model's switchToDownloadEvent to com.bumptech.glide.e_2.g, then returns
 * true.
 */
package app.media2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.adapter.MediaItem
import app.media.adapter.MediaItemViewHolder

class ProfileItemLongClickListener(private val fragment: ProfilePageFragment<*>) : r7.c_2<MediaItem>() {
    override fun b(viewHolder: RecyclerView.ViewHolder): View? {
        return if (viewHolder is MediaItemViewHolder) viewHolder.itemView else null
    }

    override fun c(
        view: View,
        position: Int,
        itemAdapter: n7.e_2<MediaItem>,
        item: MediaItem
    ): Boolean {
        val supabaseInstance = fragment.viewModel
        // The position is stored first, so it is already in place when the event call runs.
        supabaseInstance.selectedPosition = position
        com.bumptech.glide.e_2.g(supabaseInstance.switchToDownloadEvent)
        return true
    }
}
