/*
 * Keeps a list of rows built from arbitrary models and replaces it wholesale, then tells the bound
 * list adapter which ranges changed, were inserted or were removed. setItems runs each model
 * through the mapper, dropping nulls, and passes the rows to updateItems. updateItems submits them
 * to the shared differ and re-runs the filter if a constraint was set. It then copies the rows
 * into itemList and sends range notifications. ItemFilter shares this object: it reads itemList
 * and fastAdapter and sends its results back through updateItems with lastFiltered false.
 */
package app.adapter

import app.ui.listeners.ItemList
import diff.ItemDiffer
import listitem.ListItemsAdapter
import listitem.SharedInstanceHolder
import model.ItemHolderData
import util.ListUtils

abstract class ItemAdapter(val mapper: Function1<Any?, ItemHolderData?>) {
    val differ: ItemDiffer = SharedInstanceHolder.sharedInstance
    val itemList = ItemList().apply {
        notifyEnabled = true
        items = ArrayList()
    }
    var fastAdapter: ListItemsAdapter<ItemHolderData>? = null
    val enabled = true
    val notifyOnChange = true
    var anchorPosition = -1
    val filter = ItemFilter(this)

    fun itemCount(): Int {
        return if (enabled) itemList.items.size else 0
    }

    fun setItems(value: List<*>) {
        val mappedItems = mapModels(value)
        updateItems(mappedItems, true)
    }

    /**
     * Models the mapper turns into null are skipped, so three models with one unmappable one give
     * two rows.
     */
    fun mapModels(listItems: List<*>): ArrayList<ItemHolderData> {
        val result = mutableListOf<ItemHolderData>()
        for (item in listItems) {
            mapper.invoke(item)?.let { result.add(it) }
        }
        return ArrayList(result)
    }

    fun updateItems(newItems1: List<ItemHolderData>, lastFiltered: Boolean) {
        val notifyOnChange = notifyOnChange
        if (notifyOnChange) {
            differ.submit(newItems1)
        }

        if (lastFiltered) {
            val filter = filter
            if (filter.lastConstraint != null) {
                filter.performFiltering(null)
            }
        }

        val boundAdapter = fastAdapter
        if (boundAdapter != null) {
            // fails if any extension is registered on the bound adapter
            val extensions = boundAdapter.itemMap.values.iterator()
            if (extensions.hasNext()) {
                throw ListUtils.unexpectedElement(extensions)
            }
        }

        val anchorPos = fastAdapter?.globalPosition(anchorPosition) ?: 0
        val notifyEnabled1 = itemList
        val newSize = newItems1.size
        // The old size is read before the copy below, so the notifications compare the previous
        // row count with the new one.
        val curSize = notifyEnabled1.items.size
        // Skips the copy when the caller passes itemList's own list, since clearing it first would
        // empty the source before addAll.
        if (newItems1 !== notifyEnabled1.items) {
            if (notifyEnabled1.items.isNotEmpty()) {
                notifyEnabled1.items.clear()
            }
            notifyEnabled1.items.addAll(newItems1)
        }

        val adapter = if (notifyEnabled1.notifyEnabled) notifyEnabled1.adapter else null
        if (adapter != null) {
            // Worked example with anchor 0: going from 3 to 5 rows changes rows 0 to 2 and inserts
            // 2 rows at 3. Going from 5 to 2 rows changes rows 0 and 1 and removes 3 rows at 2.
            // Going to 0 rows removes all the old rows.
            if (newSize > curSize) {
                if (curSize > 0) {
                    adapter.notifyItemRangeChanged(anchorPos, curSize, null)
                }
                adapter.notifyItemRangeInserted(anchorPos + curSize, newSize - curSize)
            } else if (newSize > 0) {
                adapter.notifyItemRangeChanged(anchorPos, newSize, null)
                if (newSize < curSize) {
                    adapter.notifyItemRangeRemoved(anchorPos + newSize, curSize - newSize)
                }
            } else if (newSize == 0) {
                adapter.notifyItemRangeRemoved(anchorPos, curSize)
            } else {
                adapter.notifyDataSetChanged()
            }
        }
    }
}
