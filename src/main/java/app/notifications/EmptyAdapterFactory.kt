/*
 * Supplies the provider factory that the notifications fragment passes to ViewModelLazy. Each call
 * builds a new ViewModelFactory.
 */
package app.notifications

import app.home.ViewModelFactory

object EmptyAdapterFactory : Function0<ViewModelFactory> {
    override operator fun invoke(): ViewModelFactory {
        return ViewModelFactory(8)
    }
}
