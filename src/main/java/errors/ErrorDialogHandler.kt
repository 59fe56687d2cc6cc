package errors

import action.ActionItem
import app.download.ProfileEventHandler
import app.download.ProfileFragment

/**
 * Shows a screen's error message (a string resource); kind 1 is the profile screen's, in its error
 * panel with a button that loads the profile again.
 */
class ErrorDialogHandler(private val fragment: ProfileFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        val errorView = fragment.binding.errorView
        errorView.showButtons(fragment.getString(message as Int), listOf(ErrorButton.RETRY)) {
            errorView.clear()
            ProfileEventHandler(fragment, 6)(ActionItem.SELECT_ALL)
        }
    }
}
