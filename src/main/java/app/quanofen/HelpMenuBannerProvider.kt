/*
 * Supplies the factory that SupportScreen's ViewModelLazy uses to create its view model.
 */
package app.quanofen

import androidx.lifecycle.ViewModelProvider
import app.home.ViewModelFactory

internal object HelpMenuBannerProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelFactory(10)
}
