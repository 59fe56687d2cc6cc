/*
 * Shows a page's posts followed by the action dispatcher's rows in one list. Positions below
 * items.size are posts, and the positions after them are footer rows, each drawn as a bare
 * progress bar. Binding the last post launches loadPage(false) on the page's view model, so
 * scrolling drives the paging. The dispatcher's onChange redraws the whole list. The click hooks
 * look up the holder's position when the click happens, so they always act on the post shown there
 * now.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.media.adapter.MediaItem
import app.media.adapter.MediaItemViewHolder
import app.media2.ActionDispatcher
import app.media2.ProfilePageFragment
import com.vellator.instasave.R
import kotlinx.coroutines.launch

/**
 * The grid of a page: a row per post, then the dispatcher's rows; the hooks make a post's view
 * answer clicks and long clicks.
 */
class ProfileMediaAdapter(
    private val fragment: ProfilePageFragment<*>,
    private val hooks: List<Any>,
) : n7.e_2<MediaItem>() {

    /**
     * Read again from the fragment on each access; if messageHost is not an ActionDispatcher, the
     * cast throws.
     */
    private val footer get() = fragment.messageHost as ActionDispatcher

    init {
        // Any change to the dispatcher's rows redraws every row in the list.
        footer.onChange = { notifyDataSetChanged() }
    }

    /**
     * With 5 posts, positions 5 and above are footer rows.
     */
    fun isFooter(position: Int) = position >= items.size

    /**
     * For example, 5 posts and 2 dispatcher rows give a count of 7.
     */
    override fun getItemCount() = items.size + footer.rows.size

    override fun getItemViewType(position: Int) =
        if (isFooter(position)) FOOTER else items[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Footer rows carry no model, so the bind below returns at once for them.
        if (viewType == FOOTER) return object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_media, parent, false)
        return MediaItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder !is MediaItemViewHolder) return
        val item = items[position]
        // The last post comes into view: the page asks for its next page (none while one loads or
        // once the last page came).
        if (position == items.size - 1) fragment.viewModel.run { viewModelScope.launch { loadPage(false) } }
        holder.bindWithPayloads(item, payloads)
        // Listeners are set again on each bind, and setting one replaces the view's previous
        // listener, so rebinding does not stack them.
        for (hook in hooks) {
            when (hook) {
                is r7.a_2<*> -> hook.b(holder)?.setOnClickListener { view -> click(hook, view, holder) }
                is r7.c_2<*> -> hook.b(holder)?.setOnLongClickListener { view -> longClick(hook, view, holder) }
            }
        }
    }

    /**
     * A full bind is a bind with an empty payload list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The position can be NO_POSITION (-1) or past the posts after the list changed, and then
        // no unbind runs.
        if (holder is MediaItemViewHolder && holder.bindingAdapterPosition in items.indices) {
            holder.unbind(items[holder.bindingAdapterPosition])
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun click(hook: r7.a_2<*>, view: View, holder: RecyclerView.ViewHolder) {
        // The position is read when the click happens, so a post that moved since binding reports
        // its current item.
        val position = holder.bindingAdapterPosition
        if (position in items.indices) (hook as r7.a_2<MediaItem>).c(view, position, this, items[position])
    }

    @Suppress("UNCHECKED_CAST")
    private fun longClick(hook: r7.c_2<*>, view: View, holder: RecyclerView.ViewHolder): Boolean {
        val position = holder.bindingAdapterPosition
        // A position outside the posts counts as not handled, so the result is false.
        return position in items.indices && (hook as r7.c_2<MediaItem>).c(view, position, this, items[position])
    }

    private companion object {
        const val FOOTER = 0
    }
}

