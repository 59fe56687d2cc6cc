/*
 * Handles long clicks in one of two ways, chosen by callbackType. Type 0 reads the adapter and
 * item data stored as tags on a list holder's view and passes them, with the adapter position, to
 * the handler's long-click method. Any other type passes the holder's item to a selection callback
 * and always consumes the click.
 */
package app.ui.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bindingitem.ModelItemHolder
import app.callbacks.ItemSelectCallback
import app.hooks.ItemClickHandler
import app.hooks.ItemLongClickHandler
import app.itemdata.ItemHolderData
import com.vellator.instasave.R
import listitem.ItemAdapter

class ViewLongClickListener(
    val callbackType: Int,
    val model: Any,
    val value: Any
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean = when (callbackType) {
        0 -> {
            val holder = model as RecyclerView.ViewHolder
            val handler = value as ItemClickHandler
            (holder.itemView.getTag(R.id.item_adapter) as? ItemAdapter)
                ?.let { adapter ->
                    val position = holder.adapterPosition
                    // A holder that is no longer bound to a position, or a missing adapter or
                    // item-data tag, makes the listener return false, so the click is not
                    // consumed.
                    if (position != RecyclerView.NO_POSITION) {
                        (holder.itemView.getTag(R.id.item_holder_data) as? ItemHolderData)?.let {
                            (handler as ItemLongClickHandler).onItemLongClick(
                                view,
                                position,
                                adapter,
                                it
                            )
                        }
                    } else {
                        null
                    }
                } ?: false
        }

        else -> {
            (model as ItemSelectCallback).invoke((value as ModelItemHolder<*>).item())
            true
        }
    }
}
