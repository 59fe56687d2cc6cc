/*
 * Supplies service objects through four fixed provider constants, each picking its result by a
 * private kind code.
 */
package app.worker

import database.DatabaseHolder
import com.vellator.instasave.core.data.database.AppDatabase

class ServiceProvider private constructor(private val kind: Int) : () -> Any? {

    /**
     * Kinds 0 and 2 return AppDatabase.instance, while kind 1 and any other kind build a new
     * DatabaseHolder on each call.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> AppDatabase.instance
        1 -> DatabaseHolder()
        2 -> AppDatabase.instance
        else -> DatabaseHolder()
    }

    companion object {
        @JvmField
        val DATABASE_PROVIDER = ServiceProvider(0)

        @JvmField
        val SERVICE_PROVIDER = ServiceProvider(1)

        @JvmField
        val DATABASE_PROVIDER_ALT = ServiceProvider(2)

        @JvmField
        val SERVICE_PROVIDER_ALT = ServiceProvider(3)
    }
}
