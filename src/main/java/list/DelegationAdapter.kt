package list

import app.adapter.ItemAdapter
import app.adapterutils.combine

/** The list adapter over one or more item adapters. */
fun createDelegationAdapter(vararg adapters: ItemAdapter) = combine(*adapters)
