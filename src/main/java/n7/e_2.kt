package n7

import androidx.recyclerview.widget.RecyclerView

/** The list adapter the rows' click hooks are handed, under the short name they take. */
abstract class e_2<Item> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Item> = emptyList()
        private set

    fun setItems(items: List<Item>) {
        this.items = items
        notifyDataSetChanged()
    }
}
