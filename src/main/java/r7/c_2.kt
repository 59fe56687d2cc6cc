package r7

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row's long-click hook: b names the view that takes it (or null), c handles it and says whether it took it. */
abstract class c_2<Item> {
    abstract fun b(viewHolder: RecyclerView.ViewHolder): View?

    abstract fun c(view: View, position: Int, itemAdapter: n7.e_2<Item>, item: Item): Boolean
}
