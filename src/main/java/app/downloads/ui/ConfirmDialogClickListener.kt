/*
 * Opens a popup menu built by ModelItemDispatch.VARIANT_10, which adds a single delete entry. Its
 * MenuItemAction runs a CallbackInvoker over the clicked row's holder.
 */
package app.downloads.ui

import android.view.View
import app.bindingitem.ModelItemHolder
import app.downloads.ActionHandler
import popup.DialogUtils
import popupmenu.MenuItemAction

/** Opens the item's popup menu; the menu action passes the holder's item to [callback]. */
class ConfirmDialogClickListener(
    private val callback: ActionHandler,
    private val holder: ModelItemHolder,
    private val variant: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The branches differ only in the CallbackInvoker variant, which CallbackInvoker ignores,
        // so both open the same menu. A null view throws at the !!.
        when (variant) {
            0 -> {
                val invoker = CallbackInvoker(callback, holder, 0)
                DialogUtils.createPopupMenu(view!!, ModelItemDispatch.VARIANT_10, MenuItemAction(invoker))
                    .show()
            }
            else -> {
                val invoker = CallbackInvoker(callback, holder, 1)
                DialogUtils.createPopupMenu(view!!, ModelItemDispatch.VARIANT_10, MenuItemAction(invoker))
                    .show()
            }
        }
    }
}
