/*
 * Supplies ProfilePageFragment's lazily built headerAdapter and messageHost, the shared instance
 * choosing which one by factoryType.
 */
package app.media2

import app.core.createActionDispatcher

class ProfileFactory(private val factoryType: Int) : () -> Any {
    companion object {
        val ADAPTER_PROVIDER = ProfileFactory(0)
        val DEPENDENCY_PROVIDER = ProfileFactory(1)
    }

    override fun invoke(): Any {
        // Any factoryType other than 0 builds an action dispatcher.
        return when (factoryType) {
            0 -> o7.a_2(s7.d_2.g)
            else -> createActionDispatcher()
        }
    }
}
