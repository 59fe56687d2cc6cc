/*
 * On REFRESH, clears the error signal and refetches the username and picture; every other action
 * throws IllegalStateException.
 */
package app.auth

import app.action.ActionItem

suspend fun AuthorizationViewModel.actionDispatchCoroutine(action: ActionItem): Unit {
    when (action) {
        ActionItem.REFRESH -> {
            errorSignal.clear()
            fetchUsernameAndPicture()
        }
        else -> throw IllegalStateException()
    }
}
