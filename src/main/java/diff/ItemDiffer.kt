package diff

import model.ItemHolderData

/** Runs over the items an adapter is given before it shows them. */
interface ItemDiffer {
    fun submit(items: List<ItemHolderData>)
}
