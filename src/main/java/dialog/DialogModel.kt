package dialog

import dialogdata.DialogMessage
import items.FeedItem

/**
 * The title may be null. The button list takes elements of any type, including null.
 */
class DialogModel(
    val title: String?,
    val message: DialogMessage,
    val buttonTypes: List<Any?>
) : FeedItem() {
    // The buttons under the name the search's error row reads.
    val actions get() = buttonTypes
}
