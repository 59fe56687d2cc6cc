package actions

import app.bindingitem.ModelItemHolder

/** An error page's button: kind 27 hands the button and the page's item to the screen's handler. */
class RetryAction(private val kind: Int, private val target: (Any?, Any?) -> Any?, private val holder: ModelItemHolder) : (ActionItem) -> Unit {
    override fun invoke(button: ActionItem) {
        target(button, holder.item)
    }
}
