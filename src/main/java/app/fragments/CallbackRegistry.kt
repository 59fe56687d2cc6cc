/*
 * Keeps a process-wide list of RepositoryHolder objects and runs an action over each. Adding,
 * removing and iterating all lock the list itself, so an action cannot run while the list is being
 * changed through these methods.
 */
package app.fragments

import app.home.RepositoryHolder

object CallbackRegistry {
    @JvmField
    val callbacks = ArrayList<RepositoryHolder>()

    /** The registered holders under the name the session check reads. */
    val listeners get() = callbacks

    fun addCallback(callback: RepositoryHolder) {
        synchronized(callbacks) {
            // ArrayList keeps duplicates, so a holder added twice is invoked twice, and one remove
            // call drops only its first occurrence.
            callbacks.add(callback)
        }
    }

    fun removeCallback(callback: RepositoryHolder) {
        synchronized(callbacks) {
            callbacks.remove(callback)
        }
    }

    fun notifyAttached(): Boolean {
        // Runs detachAction on every registered holder and returns false when none are registered.
        return invokeCallbacks(CallbackAction.detachAction)
    }

    @JvmStatic
    fun invokeCallbacks(
        action: Function1<RepositoryHolder, Unit>,
    ): Boolean {
        // The flag becomes true once any holder has been passed the action, so an empty list
        // yields false.
        var someCallbackCalled = false
        synchronized(callbacks) {
            callbacks.forEach {
                action.invoke(it)
                someCallbackCalled = true
            }
        }
        return someCallbackCalled
    }
}
