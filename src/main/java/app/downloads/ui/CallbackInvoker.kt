/*
 * Adapts an ActionHandler into a no-argument function, which ConfirmDialogClickListener wraps in a
 * MenuItemAction. Each call reads the holder's item at that moment, passes it to the handler and
 * returns Unit.
 */
package app.downloads.ui

import app.bindingitem.ModelItemHolder
import app.downloads.ActionHandler
import kotlin.jvm.internal.Lambda

/** Passes the holder's current item to [callback] when invoked. */
class CallbackInvoker(
    private val callback: ActionHandler,
    private val holder: ModelItemHolder,
    private val variant: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // All three branches are identical, so the variant value never changes the result.
        when (variant) {
            0 -> {
                val item = holder.getItem()
                callback.invoke(item)
                return Unit
            }
            1 -> {
                val item = holder.getItem()
                callback.invoke(item)
                return Unit
            }
            else -> {
                val item = holder.getItem()
                callback.invoke(item)
                return Unit
            }
        }
    }
}
