/*
 * Function object whose two companion instances create, on each invoke, a new AppFactories for
 * kind 0 or a new AppContainer otherwise.
 */
package app.factory2

import app.container.AppContainer
import app.container.AppFactories

class FactoryProvider private constructor(
    private val kind: Int,
) : Function0<Any> {

    companion object {
        val sessionFactory: FactoryProvider = FactoryProvider(0)

        val defaultFactory: FactoryProvider = FactoryProvider(1)
    }

    override fun invoke(): Any = when (kind) {
        0 -> AppFactories()
        else -> AppContainer()
    }
}
