/*
 * Chosen by kind. Kind 0 passes an ActionItem to the click handler. Any other kind binds an error
 * row: it wraps the holder's view binding, the holder and the handler in an ErrorBindAction. Both
 * kinds return Unit.
 */
package app.items

import app.actions2.ActionHandler
import app.bindingitem.ModelItemHolder
import com.vellator.instasave.databinding.ItemErrorBinding
import errorview.ErrorBindAction
import media.ActionItem

class ErrorItemBinder(val onClick: ActionHandler, val kind: Int) : (Any?) -> Any {
    override fun invoke(param1: Any?): Any = when (this.kind) {
        0 -> {
            this.onClick.invoke(param1 as ActionItem)
            Unit
        }
        else -> {
            // A non-ModelItemHolder argument throws ClassCastException here.
            val d = param1 as ModelItemHolder
            d.bind(
                ErrorBindAction(
                    ItemErrorBinding.bind(d.view),
                    d,
                    this.onClick,
                    24
                )
            )
            Unit
        }
    }
}
