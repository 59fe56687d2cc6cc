/*
 * Creates a new component on each invoke: code 0 gives AppFactories, any other code a
 * DatabaseModule; the companion keeps one factory per choice.
 */
package app.util.factory

import app.container.AppFactories
import app.container.DatabaseModule

private class ComponentFactory(val constructor: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (constructor) {
            0 -> AppFactories()
            else -> DatabaseModule()
        }
    }

    companion object {
        val defaultFactory = ComponentFactory(0)

        val alternateFactory = ComponentFactory(1)
    }
}
