package app.ui.adapter

import app.adapterutils.combine

/** The item adapters shown one after the other in one RecyclerView adapter. */
fun adapterDelegates(vararg adapters: app.adapter.ItemAdapter) = combine(*adapters)

/** The rows of the adapter a wrapper hands its calls on to. */
val listitem.ItemAdapter.totalItemCount get() = itemCount
