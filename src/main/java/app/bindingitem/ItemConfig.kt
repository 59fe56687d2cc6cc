package app.bindingitem

/**
 * One item kind. onLongClick may be null; the notifications list passes null.
 */
class ItemConfig(
    val typeRes: Int,
    val layoutRes: Int,
    val on: Function1<ModelItemHolder, Unit>,
    val interceptItem: Function2<ModelItemHolder, BindingItem, Unit>,
    val onLongClick: Function1<ModelItemHolder, Boolean>?,
    val initializeBlock: Function1<ModelItemHolder, Unit>
)
