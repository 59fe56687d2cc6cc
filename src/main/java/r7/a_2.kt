package r7

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row's click hook: b names the view that takes the click (or null), c handles it. */
abstract class a_2<Item> {
    abstract fun b(viewHolder: RecyclerView.ViewHolder): View?

    abstract fun c(view: View, position: Int, itemAdapter: n7.e_2<Item>, item: Item)
}
