/*
 * Supplies three shared one-argument predicates, each testing whether a value is an instance of
 * one item model class chosen by variant.
 */
package app.delegates

import kotlin.jvm.internal.Lambda

class TypeMatchPredicate(paramCount: Int, @JvmField val variant: Int) : Lambda<Boolean>(paramCount), Function1<Any?, Boolean> {
    override fun invoke(p: Any?): Boolean = when (variant) {
        0 -> p is FirstItemModel
        // Any variant other than 0 or 1 tests for ThirdItemModel.
        1 -> p is SecondItemModel
        else -> p is ThirdItemModel
    }

    companion object {
        @JvmField
        val firstTypeCheck = TypeMatchPredicate(1, 0)

        @JvmField
        val secondTypeCheck = TypeMatchPredicate(1, 1)

        @JvmField
        val thirdTypeCheck = TypeMatchPredicate(1, 2)
    }
}
