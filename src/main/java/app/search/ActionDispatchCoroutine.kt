/*
 * Turns an ActionItem into a reaction on the given LoginViewModel. AUTHORIZATION and LOGOUT set
 * busy, LOGOUT also logs out through the session manager, REPEAT reruns the stored query, and the
 * other handled actions pass one of the view model's emitters to e_2.g.
 */
package app.search

import kotlinx.coroutines.CoroutineScope
import ui.ActionItem

internal suspend fun CoroutineScope.actionDispatch(action: ActionItem, viewModel: LoginViewModel) {
    when (action) {
        ActionItem.AUTHORIZATION -> {
            viewModel.busy = true
            com.bumptech.glide.e_2.g(viewModel.closeEvent)
        }
        ActionItem.NETWORK_ERROR_REPORT -> {
            com.bumptech.glide.e_2.g(viewModel.networkMessage)
        }
        ActionItem.OPEN -> {
            com.bumptech.glide.e_2.g(viewModel.openEvent)
        }
        ActionItem.LOGOUT -> {
            viewModel.busy = true
            // Logout runs before closeEvent is handed on, so the session has already ended when
            // the close reaction happens.
            viewModel.sessionManager.logout()
            com.bumptech.glide.e_2.g(viewModel.closeEvent)
        }
        ActionItem.REPEAT -> {
            // lastQuery is stored at the very start of search, so this repeats the most recent
            // query even if that search was cancelled or empty.
            viewModel.search(viewModel.lastQuery)
        }
        ActionItem.ERROR -> {
            com.bumptech.glide.e_2.g(viewModel.errorEvent)
        }
        else -> {
            // Any action without its own branch is reported here with its name.
            com.bumptech.glide.b_2.v("No handler for action $action")
        }
    }
}
