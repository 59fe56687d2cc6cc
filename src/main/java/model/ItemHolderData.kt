package model

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a list: its view type and layout, the holder it makes for an inflated view, and the
 * model its holder binds.
 */
abstract class ItemHolderData {

    /** A stable id; -1 until the adapter's id distributor gives one. */
    var identifier: Long = -1L

    abstract fun itemType(): Int

    abstract fun itemLayout(): Int

    abstract fun createHolder(view: View): RecyclerView.ViewHolder

    /** What the holder binds: the row itself unless it wraps a model. */
    open val model: Any?
        get() = this
}
