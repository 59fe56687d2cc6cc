/*
 * Routes a click on a downloads-list row to handlers captured at construction, casting action and
 * extra to the types the variant expects. ErrorItemBinder builds variant 0 for each action button
 * and variant 1 for the more button.
 */
package app.downloads.ui

import actions.ActionItem
import android.view.View
import app.bindingitem.ModelItemHolder
import app.downloads.ActionHandler
import app.main.HomeActionLambda
import app.timer.LambdaDispatcher
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import popup.DialogUtils

/**
 * Variant 0 runs an action button of the item; any other variant opens the item's
 * popup menu with two entries.
 */
class ActionClickListener(
    private val action: Lambda<*>,
    private val holder: ModelItemHolder,
    private val extra: Serializable,
    private val variant: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (variant) {
            0 -> {
                // If the action or extra does not match the variant, ClassCastException is thrown
                // here on click, not at construction.
                val handler = action as HomeActionLambda
                val actionItem = extra as ActionItem
                handler.invoke(holder.getItem(), actionItem)
            }
            else -> {
                val handler = action as ActionHandler
                val secondHandler = extra as ActionHandler
                val invoker = CallbackInvoker(handler, holder, 2)
                val dispatcher = LambdaDispatcher(3, secondHandler, holder)
                // VARIANT_11 fills the menu with the delete and show-error entries. The view must
                // be non-null or the !! throws.
                DialogUtils.createPopupMenu(
                    view!!,
                    ModelItemDispatch.VARIANT_11,
                    io.sentry.util.i(1, invoker, dispatcher)
                ).show()
            }
        }
    }
}
