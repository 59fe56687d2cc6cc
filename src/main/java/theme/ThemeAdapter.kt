/*
 * Shows one swatch per ThemeItem in items, tinted with its theme's colour. Only the selected
 * swatch is labelled.
 */
package theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.vellator.instasave.R

/** The theme grid: a swatch per theme; a tap hands the ThemeItem to the listener. */
class ThemeAdapter(private val listener: (Any?) -> Any?) : RecyclerView.Adapter<ThemeAdapter.Holder>() {

    /**
     * A plain var: assigning it does not notify the adapter, so the caller must refresh it.
     */
    var items: List<ThemeItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_theme, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val swatch = holder.itemView as TextView
        ViewCompat.setBackgroundTintList(swatch, ContextCompat.getColorStateList(swatch.context, item.mode.colorRes))
        // Null clears the label a reused swatch may still carry.
        swatch.text = if (item.selected) swatch.context.getString(R.string.theme_selected) else null
        // The listener is set on each bind, so it captures this position's item.
        swatch.setOnClickListener { listener(item) }
    }
}
