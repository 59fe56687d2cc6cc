/*
 * Runs with the new ModelItemHolder of a deleted or downloaded row. It binds the matching
 * generated view binding to the holder's item view and registers an ItemBindingAction with both
 * handlers: variant 6 for deleted rows, 7 for downloaded ones.
 */
package app.downloads.ui

import app.bindingitem.ModelItemHolder
import app.downloads.ActionHandler
import com.vellator.instasave.databinding.ItemDownloadsDeletedBinding
import com.vellator.instasave.databinding.ItemDownloadsDownloadedBinding
import itembinding.ItemBindingAction
import kotlin.jvm.internal.Lambda

/** Sets up the view binding of a deleted (variant 0) or downloaded item. */
class ItemBinder(
    private val clickHandler: ActionHandler,
    private val menuHandler: ActionHandler,
    private val variant: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                val holder = arg as ModelItemHolder
                val binding = ItemDownloadsDeletedBinding.bind(holder.itemView)
                holder.addBindingAction(ItemBindingAction(binding, holder, clickHandler, menuHandler, 6))
                return Unit
            }
            else -> {
                val holder = arg as ModelItemHolder
                val binding = ItemDownloadsDownloadedBinding.bind(holder.itemView)
                holder.addBindingAction(ItemBindingAction(binding, holder, clickHandler, menuHandler, 7))
                // Only downloaded rows also register a callback with onViewRecycled, built by d_2
                // from the binding.
                holder.onViewRecycled(io.sentry.android.replay.video.d_2(binding, 7))
                return Unit
            }
        }
    }
}
