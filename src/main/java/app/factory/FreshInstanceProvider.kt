/*
 * Supplies a new AppFactories instance on every invocation, never a shared one.
 */
package app.factory

import app.container.AppFactories

object FreshInstanceProvider : () -> AppFactories{
    override fun invoke(): AppFactories {
        return AppFactories()
    }
}
