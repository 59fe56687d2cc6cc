package app.dispatch

import app.bindingitem.ModelItemHolder
import app.profile.ItemBindLambda
import app.quanofen.HelpMenuActionLambda
import com.vellator.instasave.databinding.ItemHelpMenuBinding
import kotlin.jvm.internal.Lambda

/**
 * A one-argument function whose behavior is chosen by kind: the kind of
 * app/dispatch2/LambdaDispatcher.kt that the help menu's rows use, under the name they call it by.
 * The other kinds are library internals and wait there.
 */
class LambdaDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val r = target
        return when (kind) {
            6 -> {
                val holder = p1 as ModelItemHolder
                val binding = ItemHelpMenuBinding.bind(holder.itemView)
                holder.bind(ItemBindLambda(binding, holder, r as HelpMenuActionLambda, 22))
                Unit
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
