package mediaitems

import errors.MessageErrorType

/**
 * Carries no media; label may be null, and id and sharedItem go to BaseItem.
 */
class ErrorItem(
    id: Long,
    val messageErrorType: MessageErrorType,
    val buttonErrorTypes: List<MessageButtonErrorType>,
    val label: String?,
    sharedItem: SharedItem
) : BaseItem(id, sharedItem) {
    // The names the error page reads: what went wrong and the buttons it offers.
    val error: MessageErrorType get() = messageErrorType
    val actions: List<MessageButtonErrorType> get() = buttonErrorTypes
}
