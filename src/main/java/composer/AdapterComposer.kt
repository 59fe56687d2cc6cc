package composer

import app.adapter.ItemAdapter
import listitem.ListItemsAdapter
import model.ItemHolderData

/** Shows item adapters one after the other in one RecyclerView adapter. */
object AdapterComposer {
    fun compose(adapters: Array<ItemAdapter>) = ListItemsAdapter<ItemHolderData>(adapters.toList())
}
