/*
 * The two shared instances, zero and one, return DataHelper.instance or build a new DatabaseHolder
 * each time they are invoked.
 */
package app.share

import app.settings.DataHelper
import database.DatabaseHolder

class LazyServiceFactory private constructor(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> DataHelper.instance
        else -> DatabaseHolder()
    }

    companion object {
        val zero = LazyServiceFactory(0)
        val one = LazyServiceFactory(1)
    }
}
