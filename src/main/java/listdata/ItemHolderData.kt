package listdata

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a profile page's grid: its stable id, its layout and view type, and the holder it makes. */
abstract class ItemHolderData {
    abstract fun getStableId(): Long

    abstract fun setStableId(id: Long)

    abstract fun getLayoutRes(): Int

    abstract fun getViewType(): Int

    abstract fun createViewHolder(itemView: View): RecyclerView.ViewHolder
}
