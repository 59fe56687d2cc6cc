package app.bindingitem

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of a list row. The row's binder registers what to do when a model is bound (with the
 * change payloads, empty for a full bind), when the row is recycled and when it is attached; the
 * helper objects it adds live as long as the holder.
 */
open class ModelItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** The model bound now, or null before the first bind. */
    var item: Any? = null
        private set

    fun model(): Any? = item

    val view: View get() = itemView

    val context: Context get() = itemView.context

    private val bindActions = ArrayList<(List<Any?>) -> Any?>()
    private val recycleActions = ArrayList<() -> Any?>()
    private val attachActions = ArrayList<() -> Any?>()
    private val models = ArrayList<Any?>()

    fun bind(action: (List<Any?>) -> Any?) {
        bindActions.add(action)
    }

    fun addBindingAction(action: (List<Any?>) -> Any?) = bind(action)

    fun unbind(action: () -> Any?) {
        recycleActions.add(action)
    }

    fun onViewRecycled(action: () -> Any?) = unbind(action)

    fun onRecycle(action: () -> Any?) = unbind(action)

    fun attach(action: () -> Any?) {
        attachActions.add(action)
    }

    fun addAttachAction(action: () -> Any?) = attach(action)

    fun addModel(model: Any?) {
        models.add(model)
    }

    /** What the row does when it is recycled, such as pausing its player. */
    fun addProvider(provider: () -> Any?) = unbind(provider)

    fun bindItem(model: Any?, payloads: List<Any?>) {
        item = model
        bindActions.forEach { it(payloads) }
    }

    fun recycle() {
        recycleActions.forEach { it() }
    }

    fun attachToWindow() {
        attachActions.forEach { it() }
    }
}
