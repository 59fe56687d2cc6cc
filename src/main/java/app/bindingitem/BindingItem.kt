package app.bindingitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegates.DispatchingLambda
import model.ItemHolderData

class BindingItem : ItemHolderData() {

  /**
   * Must be set before createHolder runs, or reading it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var bindBlock: DispatchingLambda

  var tag: Any? = null

  /** What the row's binder reads from its holder's item: the model the row was made of. */
  override var model: Any?
    get() = tag
    set(value) {
      tag = value
    }

  // The names the item kinds' setup reads: the row's stable id and its model.
  var id: Long
    get() = identifier
    set(value) {
      identifier = value
    }

  val item: Any? get() = model

  /**
   * Both ids default to 0 until assigned.
   */
  var typeRes: Int = 0
  override fun itemType(): Int {
    return typeRes
  }

  var layoutRes: Int = 0
  override fun itemLayout(): Int {
    return layoutRes
  }

  override fun createHolder(view: View): RecyclerView.ViewHolder {
    val itemHolder = ModelItemHolder(view)
    bindBlock.invoke(itemHolder)
    return itemHolder
  }
}
