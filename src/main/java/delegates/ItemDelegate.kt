package delegates

import app.bindingitem.ItemConfig
import app.bindingitem.ModelItemHolder

/** A section of a list: the item adapter of its rows. */
typealias ItemDelegate = app.adapter.ItemAdapter

/** One item kind of a list: layout, view type, model test, row maker, id setter and binder. */
fun ItemDelegate(
    layoutRes: Int,
    typeRes: Int,
    matcher: (Any?) -> Any?,
    inflater: (Any?, List<*>) -> Any?,
    key: ((Any?) -> Any?)?,
    binder: (ModelItemHolder) -> Any?,
) = ItemConfig(layoutRes, typeRes, matcher, inflater, key, binder)
