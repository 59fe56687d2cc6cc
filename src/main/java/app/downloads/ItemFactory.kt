/*
 * Supplies objects for the downloads fragment, chosen by path: adapters, the fragment itself or a
 * view-model factory. Path 0 builds the main list adapter from five row configurations. Each
 * configuration pairs a layout and an id with a check, an index and a diff function plus a binder.
 * The binders share four ActionHandler instances, so one callback object serves several row types.
 * invoke returns Any, so callers cast to what their path yields.
 */
package app.downloads

import app.adapter.MenuAdapterSource
import app.bindingitem.ItemConfig
import app.delegates.DispatchingLambda
import app.download.ViewModelFactory
import app.downloads.ui.DownloadItemDelegate
import app.downloads.ui.ItemBinder
import app.downloads.ui.ListIndexFunction
import app.downloads.ui.ModelItemDispatch
import app.erroritem.ItemBindingAction
import app.main.HomeActionLambda
import com.vellator.instasave.R
import kotlin.jvm.internal.Lambda

class ItemFactory(
    val target: DownloadsFragment,
    val path: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (path) {
            0 -> {
                // Behaviour follows the ActionHandler path, not the variable name. management runs
                // processItem (path 2), and resume shows an error item's text (path 3). cancel
                // opens load info or a URL (path 0), and clear launches addUrl (path 1).
                val management = ActionHandler(target, 2)
                val resume = ActionHandler(target, 3)
                val cancel = ActionHandler(target, 0)
                val clear = ActionHandler(target, 1)
                val add = HomeActionLambda(target, 6)
                // The download and shimmer rows use the same delegate handlers and differ only in
                // the last argument. The worker-info and empty rows do the same with ItemBinder.
                return MenuAdapterSource(
                    listOf(
                        ItemConfig(
                            R.layout.vh_download_item,
                            R.id.action_handler_download,
                            ModelItemDispatch.DOWNLOAD_ITEM_CHECK,
                            ListIndexFunction.DOWNLOAD_ITEM,
                            ModelItemDispatch.DOWNLOAD_ITEM_DIFF,
                            DownloadItemDelegate(clear, management, cancel, 0)
                        ),
                        ItemConfig(
                            R.layout.vh_download_item_shimmer,
                            R.id.action_handler_download_shimmer,
                            ModelItemDispatch.DOWNLOAD_SHIMMER_CHECK,
                            ListIndexFunction.DOWNLOAD_SHIMMER,
                            ModelItemDispatch.DOWNLOAD_SHIMMER_DIFF,
                            DownloadItemDelegate(clear, management, cancel, 1)
                        ),
                        ItemConfig(
                            R.layout.vh_worker_info,
                            R.id.action_handler_worker_info,
                            ModelItemDispatch.WORKER_INFO_CHECK,
                            ListIndexFunction.WORKER_INFO,
                            ModelItemDispatch.WORKER_INFO_DIFF,
                            ItemBinder(management, cancel, 1)
                        ),
                        ItemConfig(
                            R.layout.vh_error,
                            R.id.action_handler_error,
                            ModelItemDispatch.ERROR_CHECK,
                            ListIndexFunction.ERROR,
                            ModelItemDispatch.ERROR_DIFF,
                            ItemBindingAction(add, management, resume, cancel, 8)
                        ),
                        ItemConfig(
                            R.layout.vh_empty,
                            R.id.action_handler_empty,
                            ModelItemDispatch.EMPTY_CHECK,
                            ListIndexFunction.EMPTY,
                            ModelItemDispatch.EMPTY_DIFF,
                            ItemBinder(management, cancel, 0)
                        )
                    )
                )
            }
            1 -> {
                // ActionHandler path 17 gives this path to its dialog as the callback. It works on
                // the view model's clearClick and returns Unit because invoke must return a value.
                com.bumptech.glide.e_2.g(target.getViewModel().clearClick)
                return Unit
            }
            2 -> {
                return target
            }
            3 -> {
                return ViewModelFactory(target, 11)
            }
            else -> {
                // Any other path builds a one-row adapter for worker-info items. Their cancel
                // action is bound to the view model fetched at this call, not to one fetched
                // later.
                return MenuAdapterSource(
                    listOf(
                        ItemConfig(
                            R.layout.vh_worker_info_item,
                            R.id.action_handler_worker_info_item,
                            ModelItemDispatch.WORKER_INFO_ITEM_CHECK,
                            ListIndexFunction.WORKER_INFO_ITEM,
                            ModelItemDispatch.WORKER_INFO_ITEM_DIFF,
                            DispatchingLambda(target.getViewModel()::onWorkerCancelClick, 11)
                        )
                    )
                )
            }
        }
    }

}
