package app.adapterutils

import app.adapter.ItemAdapter
import listitem.ListItemsAdapter
import model.ItemHolderData

/** The item adapters shown one after the other in one RecyclerView adapter. */
fun combine(vararg adapters: ItemAdapter) = ListItemsAdapter<ItemHolderData>(adapters.toList())

fun concatAdapter(vararg adapters: ItemAdapter) = combine(*adapters)
