/*
 * Provides three shared two-argument functions, each calling ListUtils.matches with the second
 * argument as a list, a fixed parameter label and the first argument. The variant value does not
 * change the result.
 */
package app.delegates

import kotlin.jvm.internal.Lambda
import util.ListUtils

class ListElementFunction(paramCount: Int, @JvmField val variant: Int) : Lambda<Any?>(paramCount), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any = when (variant) {
        0 -> ListUtils.matches(p2 as List<*>, "<anonymous parameter 1>", p1)
        1 -> ListUtils.matches(p2 as List<*>, "<anonymous parameter 1>", p1)
        else -> ListUtils.matches(p2 as List<*>, "<anonymous parameter 1>", p1)
    }

    /**
     * Each variant is a single shared instance with two parameters.
     */
    companion object {
        @JvmField
        val firstVariant = ListElementFunction(2, 0)

        @JvmField
        val secondVariant = ListElementFunction(2, 1)

        @JvmField
        val thirdVariant = ListElementFunction(2, 2)
    }
}
