/*
 * Supplies a value on demand by kind: 0 launches an authorization check and returns Unit, 1
 * returns the owning screen, and any other kind returns a new ViewModelFactory built from the
 * screen.
 */
package app.auth

import androidx.lifecycle.viewModelScope
import app.download.ViewModelFactory
import kotlinx.coroutines.launch

class AuthorizationSupplier(
    private val owner: TermsScreen,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val model = owner.getViewModel()
                model.viewModelScope.launch { model.checkAuthorization() }
                Unit
            }
            1 -> owner
            else -> ViewModelFactory(owner, 1)
        }
    }
}
