package app.common

import app.adapter.ItemAdapter
import app.list.AdapterListUpdater
import model.ItemHolderData

/** Puts mapped rows into an item adapter, which renews its rows and tells the list. */
class ValueMapper(val kind: Int) : AdapterListUpdater {

    @Suppress("UNCHECKED_CAST")
    override fun submitItems(adapter: Any?, items: List<*>, callback: Any?) {
        val itemAdapter = (if (adapter is Lazy<*>) adapter.value else adapter) as ItemAdapter
        itemAdapter.updateItems(items as List<ItemHolderData>, true)
    }
}
