/*
 * Adapts a SuspendAction into a suspend function that returns the action's result.
 */
package app.datastore

class SuspendInvokeLambda(
    private val block: SuspendAction
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return block()
    }
}
