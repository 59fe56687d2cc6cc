package app.bindingitem

/**
 * One item kind. onLongClick may be null; the notifications list passes null.
 */
class ItemConfig(
    val typeRes: Int,
    val layoutRes: Int,
    val onClick: Function1<Any?, Boolean>,
    val interceptItem: Function2<Any?, Any?, Any?>,
    val onLongClick: Function1<Any?, Any?>?,
    val initializeBlock: Function1<ModelItemHolder, Any?>
)
