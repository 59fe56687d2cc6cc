package deserialization

import app.bindingitem.ModelItemHolder
import app.mediaviewer.DownloadViewModel
import app.profile.BindingAction
import com.vellator.instasave.databinding.ItemMediaViewerErrorBinding

/**
 * The media viewer's one-argument steps by kind: 16 hands a text to the view model to copy, any
 * other kind binds an error page to its holder, its buttons going to target.
 */
class DispatchLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            16 -> (target as DownloadViewModel).copyTextEvent.emit(p1)
            else -> {
                val holder = p1 as ModelItemHolder
                holder.bind(BindingAction(ItemMediaViewerErrorBinding.bind(holder.itemView), holder, target, 2))
            }
        }
        return Unit
    }
}
