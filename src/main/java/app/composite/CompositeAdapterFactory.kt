package app.composite

import androidx.recyclerview.widget.RecyclerView
import app.delegate.AdapterDelegate
import listitem.ListItemsAdapter
import model.ItemHolderData

/** The list adapter that shows the rows of its parts one after another. */
object CompositeAdapterFactory {
    fun create(delegates: Array<AdapterDelegate>): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        ListItemsAdapter<ItemHolderData>(delegates.toList())
}
