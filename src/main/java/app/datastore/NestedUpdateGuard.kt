/*
 * Marks a coroutine context as being inside an update of one store. Each guard links to its
 * enclosing guard through parent, so the chain records every store being updated. checkNotNested
 * throws IllegalStateException when the given store belongs to this guard or any ancestor.
 */
package app.datastore

import kotlin.coroutines.CoroutineContext

class NestedUpdateGuard(
    private val parent: NestedUpdateGuard?,
    private val instance: ResourceCloser
) : CoroutineContext.Element {
    // Walks up the chain of enclosing guards
    fun checkNotNested(s: ResourceCloser) {
        if (instance === s) {
            error("""
            Calling updateData inside updateData on the same DataStore instance is not supported
            since updates made in the parent updateData call will not be visible to the nested
            updateData call. See https://issuetracker.google.com/issues/241760537 for details.
            """.trimIndent())
        }
        parent?.checkNotNested(s)
    }

    /**
     * Every guard uses UpdateGuardKey, so adding a new guard to a context replaces the old one
     * there, and only the parent link keeps the outer guards reachable.
     */
    override val key: CoroutineContext.Key<*> get() = UpdateGuardKey

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return super.get(key)
    }

    override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R
    ): R {
        // Fold visits just this single element.
        return operation(initial, this)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return super.minusKey(key)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }
}
