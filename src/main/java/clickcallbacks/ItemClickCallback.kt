package clickcallbacks

import android.view.View
import app.bindingitem.ModelItemHolder

/** A click on a row: hands the row's model to the handler (kind 15 a favourite, 16 a last profile). */
class ItemClickCallback(private val kind: Int, private val handler: (Any?) -> Any?, private val holder: ModelItemHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        handler(holder.item)
    }
}
