/*
 * Handles taps on media cells: only MediaItemViewHolder rows expose their itemView as the tap
 * target, and a tap launches ProfileDelayedRefreshCoroutine for the tapped item and its position.
 */
package app.media2

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.media.adapter.MediaItem
import app.media.adapter.MediaItemViewHolder
import kotlinx.coroutines.launch

class ProfileItemClickListener(private val fragment: ProfilePageFragment<*>) :
    r7.a_2<MediaItem>() {
    override fun b(viewHolder: RecyclerView.ViewHolder): View? {
        return if (viewHolder is MediaItemViewHolder) viewHolder.itemView else null
    }

    override fun c(view: View, position: Int, itemAdapter: n7.e_2<MediaItem>, item: MediaItem) {
        val owner = fragment.viewLifecycleOwner
        // Launched in the view lifecycle scope, so the delayed open is dropped if the view is
        // destroyed before it fires.
        owner.lifecycleScope.launch(block = ProfileDelayedRefreshCoroutine(fragment, item, position))
    }
}
