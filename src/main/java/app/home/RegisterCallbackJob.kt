/*
 * Shows the permission prompt and registers the view model's event and update-dismiss callbacks,
 * then offers the update dialog and resets the session error.
 */
package app.home

import app.fragments.CallbackRegistry
import app.events.EventCallbacks

internal class RegisterCallbackJob(private val vm: HomeViewModel) {
    suspend operator fun invoke() {
        vm.maybeShowPermissionPrompt()
        synchronized(EventCallbacks.callbacks) { EventCallbacks.callbacks.add(vm.callback) }
        CallbackRegistry.addCallback(vm.updateDismissCallback)
          vm. maybeShowUpdateDialog()
        vm.resetSessionError()
    }
}
