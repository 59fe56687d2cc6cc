package app.timer

import app.bindingitem.ModelItemHolder
import app.downloads.ActionHandler

/** A row menu's entry under this name: kind 3 hands the holder's current model to the handler. */
class LambdaDispatcher(private val kind: Int, private val handler: ActionHandler, private val holder: ModelItemHolder) : () -> Any? {

    override fun invoke(): Any? {
        handler(holder.item)
        return Unit
    }
}
