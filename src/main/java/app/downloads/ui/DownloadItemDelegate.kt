package app.downloads.ui

import app.bindingitem.ModelItemHolder
import app.downloads.ActionHandler
import com.vellator.instasave.databinding.ItemDownloadsInfoDownloadBinding
import com.vellator.instasave.databinding.ItemDownloadsMediaDownloadBinding
import kotlin.jvm.internal.Lambda

/**
 * The rows of a download's two running steps: variant 0 the link's, any other its media's. The
 * list shows neither (a running download is the worker's row), so they only bind their views.
 */
class DownloadItemDelegate(
    private val addHandler: ActionHandler,
    private val clickHandler: ActionHandler,
    private val menuHandler: ActionHandler,
    private val variant: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        val holder = arg as ModelItemHolder
        when (variant) {
            0 -> ItemDownloadsInfoDownloadBinding.bind(holder.itemView)
            else -> ItemDownloadsMediaDownloadBinding.bind(holder.itemView)
        }
        return Unit
    }
}
