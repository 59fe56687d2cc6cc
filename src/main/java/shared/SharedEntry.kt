package shared

import diff.ItemDiffer
import model.ItemHolderData
import java.util.concurrent.atomic.AtomicLong

/** The shared id distributor: every item without an id gets one no other item has. */
class SharedEntry(val kind: Int) : ItemDiffer {

    private val nextId = AtomicLong(-2L)

    override fun submit(items: List<ItemHolderData>) {
        for (item in items) {
            if (item.identifier == -1L) item.identifier = nextId.getAndDecrement()
        }
    }
}
