package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView
import model.ItemHolderData

/** The rows of one item adapter, and the adapter that shows them and hears of their changes. */
class ItemList {
    var items: MutableList<ItemHolderData> = ArrayList()
    var notifyEnabled = false
    var adapter: RecyclerView.Adapter<*>? = null
}
