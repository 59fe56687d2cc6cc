/*
 * Runs one behaviour of a shared one-argument function, picked by caseIndex and applied to
 * capturedValue. Cases 0, 1, 11 and 17 bind the view of the ModelItemHolder they receive and give
 * the holder a bind handler carrying the captured listener. Case 16 turns an input into a list
 * item using a list of ItemConfig. Case 14 is the bind step that case 16 attaches to each item it
 * builds. Any other index throws.
 */
package app.delegates

import androidx.recyclerview.widget.RecyclerView
import app.bindingitem.AbstractModelItem
import app.bindingitem.ItemConfig
import app.bindingitem.ModelItemHolder
import app.home.BindingActionHandler
import app.notifications.NotificationsClickLambda
import app.profile.ItemBindLambda
import com.vellator.instasave.databinding.ItemDownloadsWorkerInfoBinding
import com.vellator.instasave.databinding.ItemNotificationBinding
import com.vellator.instasave.databinding.ItemWelcomeBenefitsBinding
import com.vellator.instasave.databinding.ItemWelcomeTermsBinding
import kotlin.jvm.internal.Lambda
import selection.ItemSelectCallback
import welcome.WelcomeListener

// Shared function object; caseIndex selects which behaviour runs on capturedValue. The cases in
// the build; the others wait in DispatchingLambda.kt.
class DispatchingLambda(@JvmField val capturedValue: Any?, @JvmField val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        // Every case except 16 returns Unit; case 16 returns the built item or null.
        when (caseIndex) {
            0 -> {
                val holder = input as ModelItemHolder
                val binding = ItemWelcomeBenefitsBinding.bind(holder.itemView)
                holder.bind(ItemBindLambda(binding, holder, capturedValue as WelcomeListener, 6))
                return Unit
            }
            1 -> {
                val holder = input as ModelItemHolder
                val binding = ItemWelcomeTermsBinding.bind(holder.itemView)
                holder.bind(BindingActionHandler(28, binding, capturedValue as WelcomeListener))
                return Unit
            }
            11 -> {
                val holder = input as ModelItemHolder
                val binding = ItemDownloadsWorkerInfoBinding.bind(holder.itemView)
                holder.bind(ItemBindLambda(binding, holder, capturedValue as ItemSelectCallback, 9))
                return Unit
            }
            14 -> {
                val holder = input as RecyclerView.ViewHolder
                val config = capturedValue as ItemConfig
                config.initializeBlock.invoke(holder as ModelItemHolder)
                return Unit
            }
            16 -> {
                val configs = capturedValue as List<*>
                // The configs are tried in list order and the first whose onClick returns true
                // wins, so earlier entries take precedence; if none matches, the case returns
                // null.
                val selectedConfig = configs.firstOrNull { (it as ItemConfig).onClick.invoke(input) == true } as ItemConfig?
                return selectedConfig?.let {
                    (it.interceptItem.invoke(input, configs) as AbstractModelItem<*, *>).apply {
                        layoutRes = it.layoutRes
                        typeRes = it.typeRes
                        // Binding the item later runs the chosen config's initializeBlock, through
                        // case 14 with the same config captured.
                        bindBlock = DispatchingLambda(it, 14)
                        // Any onLongClick is handed the finished item, after its layout, type and
                        // bind block are set.
                        it.onLongClick?.invoke(this)
                    }
                }
            }
            17 -> {
                val holder = input as ModelItemHolder
                val binding = ItemNotificationBinding.bind(holder.itemView)
                holder.bind(ItemBindLambda(binding, holder, capturedValue as NotificationsClickLambda, 10))
                // Unlike the other binding cases, this one also registers an unbind callback on
                // the holder.
                holder.unbind(io.sentry.android.replay.video.d_2(binding, 19))
                return Unit
            }
            else -> throw IllegalArgumentException("Unknown case $caseIndex")
        }
    }
}
