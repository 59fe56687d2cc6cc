package diff

import androidx.recyclerview.widget.DiffUtil
import model.ItemHolderData

/** The changes from the old rows to the new: the same row by stable id, unchanged by the comparator. */
class ItemsDiffCallback(
    private val oldItems: List<ItemHolderData>,
    private val newItems: List<ItemHolderData>,
    private val sameContents: (ItemHolderData, ItemHolderData) -> Boolean,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
        oldItems[oldPosition].identifier == newItems[newPosition].identifier

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
        sameContents(oldItems[oldPosition], newItems[newPosition])
}
