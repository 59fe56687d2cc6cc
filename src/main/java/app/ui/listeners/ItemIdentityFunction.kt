/*
 * Returns the given ItemHolderData unchanged, as a reusable function object.
 */
package app.ui.listeners

import model.ItemHolderData

object ItemIdentityFunction : (ItemHolderData) -> ItemHolderData {
    override fun invoke(item: ItemHolderData): ItemHolderData {
        return item
    }
}
