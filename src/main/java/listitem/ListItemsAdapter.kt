package listitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.bindingitem.ModelItemHolder
import com.vellator.instasave.R
import model.ItemHolderData

/**
 * The RecyclerView adapter over one or more item adapters, shown one after the other: each row
 * is inflated from its item's layout, and a ModelItemHolder binds the item's model.
 */
class ListItemsAdapter<Item : ItemHolderData>(val adapters: List<ItemAdapter>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Extensions by class; none are registered. */
    val itemMap: Map<Class<*>, Any> = emptyMap()

    init {
        adapters.forEachIndexed { order, adapter ->
            @Suppress("UNCHECKED_CAST")
            adapter.fastAdapter = this as ListItemsAdapter<ItemHolderData>
            adapter.anchorPosition = order
            adapter.itemList.adapter = this
        }
        setHasStableIds(true)
    }

    /** The position of the first row of the adapter at this order. */
    fun globalPosition(order: Int): Int = adapters.take(order).sumOf { it.itemCount() }

    fun getItem(position: Int): ItemHolderData {
        var index = position
        for (adapter in adapters) {
            val count = adapter.itemCount()
            if (index < count) return adapter.itemList.items[index]
            index -= count
        }
        throw IndexOutOfBoundsException("No row at $position")
    }

    override fun getItemCount(): Int = adapters.sumOf { it.itemCount() }

    val totalItemCount: Int get() = itemCount

    override fun getItemViewType(position: Int): Int = getItem(position).itemType()

    override fun getItemId(position: Int): Long = getItem(position).identifier

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = adapters.asSequence().flatMap { it.itemList.items }.first { it.itemType() == viewType }
        val view = LayoutInflater.from(parent.context).inflate(item.itemLayout(), parent, false)
        return item.createHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // The row's listeners find their adapter and item through these tags.
        holder.itemView.setTag(R.id.item_adapter, adapters.firstOrNull { item in it.itemList.items })
        holder.itemView.setTag(R.id.item_holder_data, item)
        (holder as? ModelItemHolder)?.bindItem(item.model, payloads)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ModelItemHolder)?.recycle()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? ModelItemHolder)?.attachToWindow()
    }
}
