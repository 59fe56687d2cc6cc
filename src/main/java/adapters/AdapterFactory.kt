package adapters

import app.adapter.ItemAdapter
import composer.AdapterComposer

object AdapterFactory {
    /** The RecyclerView adapter of a nested list's item adapters. */
    fun create(adapters: Array<ItemAdapter>) = AdapterComposer.compose(adapters)
}
