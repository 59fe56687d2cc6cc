package app.ui.listeners

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.ObjectChecks
import app.hooks.ItemClickHandler
import app.itemdata.ItemHolderData
import app.touch.TouchCallback
import com.vellator.instasave.R
import listitem.ItemAdapter
import listitem.ItemTouchHandler

/**
 * For type 0, handles touches on a list item; otherwise calls the touch callback (if set)
 * and returns the result of the gesture detector, or false if it is not set.
 */
class ViewTouchListener(
    val callbackType: Int,
    val model: Any?,
    val value: Any?
) : View.OnTouchListener {

    /**
     * For type 0, model must be a ViewHolder and value an ItemClickHandler. Otherwise both may be
     * null, and the touch callback's result is ignored.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (callbackType) {
        0 -> {
            val holder = model as RecyclerView.ViewHolder
            val handler = value as ItemClickHandler
            val adapter = holder.itemView.getTag(R.id.item_adapter) as? ItemAdapter
            // Only a holder tagged with an ItemAdapter and still holding a position goes further.
            if (adapter != null && holder.adapterPosition != RecyclerView.NO_POSITION) {
                (holder.itemView.getTag(R.id.item_holder_data) as? ItemHolderData)?.let {
                    // This cast only checks the type; it fails if the handler is not an
                    // ItemTouchHandler.
                    handler as ItemTouchHandler
                    // fails as soon as the adapter has any extension registered
                    val iterator = adapter.extensions.values.iterator()
                    if (iterator.hasNext()) {
                        ObjectChecks.verify(iterator.next())
                        throw NullPointerException()
                    }
                }
            }
            // Type 0 never consumes the touch: whenever nothing throws, it returns false.
            false
        }

        else -> {
            (model as TouchCallback?)?.invoke(view, event)
            (value as GestureDetectorCompat?)?.onTouchEvent(event) ?: false
        }
    }
}
