package compare

import model.ItemHolderData

/** Whether two rows show the same: their models are equal (kind 24, the overview's posts). */
class ItemComparator(private val kind: Int) : (ItemHolderData, ItemHolderData) -> Boolean {
    override fun invoke(old: ItemHolderData, new: ItemHolderData) = old.model == new.model
}
