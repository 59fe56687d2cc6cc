/*
 * Singleton function object that creates a new AppFactories on each invoke.
 */
package provider2

import app.container.AppFactories

object InstanceFactory : () -> AppFactories {
    override fun invoke(): AppFactories {
        return AppFactories()
    }
}
