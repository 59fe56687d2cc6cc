package composite

import app.adapter.ItemAdapter
import composer.AdapterComposer

object AdapterBuilder {
    /** The sections one after the other in one list. */
    fun combine(adapters: Array<ItemAdapter>) = AdapterComposer.compose(adapters)
}
