/*
 * Provides shared two-argument callbacks that hand the list, a fixed parameter-name string and the
 * item to ListUtils.checkListArgument and return its result. Every variant makes the same call, so
 * the six instances differ only in their variant number.
 */
package app.downloads.ui

import kotlin.jvm.internal.Lambda
import listutil.ListUtils

/** Two-argument list callbacks, selected by [variant]. */
class ListIndexFunction(arity: Int, private val variant: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    override fun invoke(item: Any?, list: Any?): Any? {
        // If the second argument is not a List, the cast throws; the item may be of any type.
        return when (variant) {
            0 -> ListUtils.checkListArgument(list as List<*>, "<anonymous parameter 1>", item)
            1 -> ListUtils.checkListArgument(list as List<*>, "<anonymous parameter 1>", item)
            2 -> ListUtils.checkListArgument(list as List<*>, "<anonymous parameter 1>", item)
            3 -> ListUtils.checkListArgument(list as List<*>, "<anonymous parameter 1>", item)
            4 -> ListUtils.checkListArgument(list as List<*>, "<anonymous parameter 1>", item)
            else -> ListUtils.checkListArgument(list as List<*>, "<anonymous parameter 1>", item)
        }
    }

    companion object {

        @JvmField
        val VARIANT_0 = ListIndexFunction(2, 0)

        @JvmField
        val VARIANT_1 = ListIndexFunction(2, 1)

        @JvmField
        val VARIANT_2 = ListIndexFunction(2, 2)

        @JvmField
        val VARIANT_3 = ListIndexFunction(2, 3)

        @JvmField
        val VARIANT_4 = ListIndexFunction(2, 4)

        @JvmField
        val VARIANT_5 = ListIndexFunction(2, 5)

        // The downloads list's row kinds, in the order ItemFactory lists them.
        val DOWNLOAD_ITEM = VARIANT_0
        /**
         * Each name refers to the same shared instance as its VARIANT field, so DOWNLOAD_SHIMMER
         * === VARIANT_1.
         */
        val DOWNLOAD_SHIMMER = VARIANT_1
        val WORKER_INFO = VARIANT_2
        val ERROR = VARIANT_3
        val EMPTY = VARIANT_4
        val WORKER_INFO_ITEM = VARIANT_5
    }
}
