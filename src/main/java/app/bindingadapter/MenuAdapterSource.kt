package app.bindingadapter

import app.adapter.ItemAdapter
import app.bindingitem.ItemConfig
import app.delegates.DispatchingLambda
import model.ItemHolderData

/**
 * The item adapter of a list of item kinds: each model becomes a row of the first kind that
 * accepts it, bound by that kind's binder.
 */
@Suppress("UNCHECKED_CAST")
class MenuAdapterSource(configs: List<ItemConfig>) :
    ItemAdapter(DispatchingLambda(configs, 16) as (Any?) -> ItemHolderData?)
