/*
 * Groups one row kind's layout, view type, click, long-click, intercept and holder-setup
 * callbacks.
 */
package app.bindingitem

class ItemConfig(
    val layoutRes: Int,
    val typeRes: Int,
    val onClick: Function1<Any?, Any?>,
    val interceptItem: Function2<Any?, List<*>, Any?>,
    val onLongClick: Function1<Any?, Any?>?,
    val initializeBlock: Function1<ModelItemHolder, Any?>
)
