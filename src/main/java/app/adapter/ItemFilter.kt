/*
 * An Android Filter that takes a snapshot of the adapter's rows when the first constraint arrives
 * and gives them back when the constraint is cleared. Results reach the adapter through
 * publishResults, which calls updateItems with lastFiltered false so it does not start filtering
 * again.
 */
package app.adapter

import android.widget.Filter
import model.ItemHolderData
import util.ListUtils

class ItemFilter(val itemAdapter: ItemAdapter) : Filter() {
    var originalItems: ArrayList<ItemHolderData>? = null
    var lastConstraint: CharSequence? = null

    @Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
    public override fun performFiltering(constraint: CharSequence?): FilterResults? {
        val results = FilterResults()

        // When there is no snapshot and no constraint, there is nothing to restore, so the empty
        // results make publishResults do nothing.
        if ( (originalItems == null  &&  (constraint == null  ||  constraint.length == 0) ) ) {
            return results
        }

        val boundAdapter = itemAdapter.fastAdapter
        if (boundAdapter != null) {
            // fails if any extension is registered on the bound adapter
            val extensions = boundAdapter.itemMap.values.iterator()
            if (extensions.hasNext()) {
                throw ListUtils.unexpectedElement(extensions)
            }
        }
        lastConstraint = constraint

        // The snapshot is taken only once, so later constraints keep the rows that were there
        // before filtering began.
        if (originalItems == null) {
            val lastItems = itemAdapter.itemList.items
            originalItems = ArrayList(lastItems)
        }
        val originalItemsLocal = originalItems!!

        val lastItems = itemAdapter.itemList
        // An empty or null constraint hands back the snapshot and drops it, so the next constraint
        // takes a fresh one. Any other constraint returns the adapter's current rows as they are.
        if (constraint == null  ||  constraint.isEmpty() ) {
            results.values = originalItemsLocal
            results.count = originalItemsLocal.size
            originalItems = null
        } else {
            results.values = lastItems.items
            results.count = lastItems.items.size
        }

        return results
    }

    @Suppress("EXPOSED_PARAMETER_TYPE")
    public override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        // Results with null values, from the early return, leave the adapter untouched.
        if (results.values != null) {
            val let = results.values as List<ItemHolderData>
            itemAdapter.updateItems(let, false)
        }
    }
}
