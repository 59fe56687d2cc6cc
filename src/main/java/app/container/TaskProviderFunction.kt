package app.container

import app.tasks.TaskRunner
import kotlin.jvm.internal.Lambda

// One class for several provider lambdas; variant picks which runner is created
class TaskProviderFunction(arity: Int, val variant: Int) : Lambda<TaskRunner>(arity), Function0<TaskRunner> {
    /**
     * All three take no arguments (arity 0) to match Function0.
     */
    companion object {
        val primary = TaskProviderFunction(0, 0)
        val secondary = TaskProviderFunction(0, 1)
        val alternate = TaskProviderFunction(0, 2)
    }

    /**
     * Variants 0 and 1 build the same runner; any other variant yields TaskRunner(1).
     */
    override fun invoke(): TaskRunner =
        when (variant) {
            0 -> TaskRunner(0)
            1 -> TaskRunner(0)
            else -> TaskRunner(1)
        }
}
