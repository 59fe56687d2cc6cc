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
) : BaseItem(id, sharedItem)
