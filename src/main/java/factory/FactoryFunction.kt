/*
 * Supplies no-argument factories picked by id: id 0 builds a new AppFactories on each call, and
 * any other id builds a new DatabaseModule.
 */
package factory

import app.container.AppFactories
import app.container.DatabaseModule

class FactoryFunction(
    private val functionId: Int,
) : () -> Any {

    companion object {
        val firstFactory = FactoryFunction(0)
        val secondFactory = FactoryFunction(1)
    }

    override fun invoke(): Any = when (functionId) {
        0 -> AppFactories()
        else -> DatabaseModule()
    }
}
