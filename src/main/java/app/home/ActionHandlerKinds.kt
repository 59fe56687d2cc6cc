/*
 * Turns one-argument callbacks into the work a screen needs: a storage-permission answer starting
 * or refusing a download, a loaded list pushed into a pager adapter, or a recycled item view bound
 * to its binding. The caller picks the work by kind and passes the captured objects as target and
 * argument. invoke later receives the runtime value and casts all three. The result is always
 * Unit. Any kind not matched falls to the welcome-theme branch.
 */
package app.home

import app.adapter.ItemAdapter
import app.bindingitem.ModelItemHolder
import app.diffutil.ListDiffCallback
import app.download.model.ItemsState
import app.download.view.DownloadFragment
import app.main.SelectionCallback
import app.media.presenter.MediaSelectionFragment
import app.media.state.LoadState
import com.vellator.instasave.databinding.ItemMediaSelectionBinding
import app.list.AdapterListUpdater
import app.mediaviewer.MediaViewerFragment
import app.dialog.ClickListenerAction
import app.media.item.ItemBindingAction
import app.welcome.WelcomeCallback
import app.welcome.WelcomeThemeDelegate
import com.vellator.instasave.databinding.ItemWelcomeTermsBinding
import com.vellator.instasave.databinding.ItemWelcomeThemeBinding
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity

// MainActivity's storage permission answer for a download (kind 0), under the name the activity
// gives it.
typealias MainActivityDownloadAction = ActionHandler

/**
 * Shared one-argument callback; [kind] selects the behaviour, [target] and [argument] hold its captured values.
 * The kinds in the build; the others wait in ActionHandler.kt.
 */
@Suppress("UNCHECKED_CAST")
class ActionHandler(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : (Any?) -> Any? {

    /**
     * Each branch casts target, argument and value to the types its kind expects, so a mismatched
     * pairing throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The value is the permission answer. On true the DownloadInfo goes to
                // downloadEvent. On false only permissionDeniedEvent is passed on, so the download
                // is dropped.
                val granted = value as Boolean
                val viewModel = (target as MainActivity).viewModel
                val info = argument as DownloadInfo
                if (granted) {
                    viewModel.downloadEvent.send(info)
                } else {
                    com.bumptech.glide.e_2.g(viewModel.permissionDeniedEvent)
                }
                return Unit
            }
            10 -> {
                val state = value as LoadState
                val presenter = argument as MediaSelectionFragment<*>
                val adapter = presenter.adapter
                // The adapter first maps the state's items into its own models. They are then
                // submitted with no diff callback, unlike kind 19.
                val items = adapter.mapModels(state.items)
                (target as AdapterListUpdater).submitItems(adapter, items, null)
                val position = state.position
                // Only a negative position, such as -1, skips the jump; there is no upper bound
                // check here. The false argument makes the pager switch pages without a smooth
                // scroll.
                if (position > -1) {
                    presenter.binding.viewPager.setCurrentItem(position, false)
                }
                return Unit
            }
            11 -> {
                val holder = value as ModelItemHolder
                // Binds the binding to the holder's recycled view, then hands binding, holder,
                // callback and argument to the holder as one binding action.
                val binding = ItemMediaSelectionBinding.bind(holder.itemView)
                val callback = target as SelectionCallback
                holder.bind(ItemBindingAction(binding, holder, callback, argument, 0))
                return Unit
            }
            12 -> {
                val granted = value as Boolean
                val viewModel = (target as DownloadFragment).viewModel
                val info = argument as DownloadInfo
                // Same as kind 0, but a granted download also fires closeEvent, so the fragment's
                // screen is closed after the download is sent.
                if (granted) {
                    viewModel.downloadEvent.send(info)
                    com.bumptech.glide.e_2.g(viewModel.closeEvent)
                } else {
                    com.bumptech.glide.e_2.g(viewModel.permissionDeniedEvent)
                }
                return Unit
            }
            19 -> {
                val state = value as ItemsState
                val fragment = argument as MediaViewerFragment
                val adapter = fragment.adapter
                val items = state.items
                val mapped = (adapter.value as ItemAdapter).mapModels(items)
                (target as AdapterListUpdater).submitItems(adapter, mapped, ListDiffCallback(29))
                val lastIndex = items.lastIndex
                val position = state.position
                // The position must fall inside the new list. With three items, lastIndex is 2, so
                // position 3 is ignored. An empty list has lastIndex -1, so no position passes.
                if (position >= 0 && position <= lastIndex) {
                    fragment.binding.viewPager.setCurrentItem(position, false)
                }
                return Unit
            }
            28 -> {
                // The page is a scroll view, which takes no click: its button accepts.
                val button = (target as ItemWelcomeTermsBinding).button
                val callback = argument as WelcomeCallback
                button.setOnClickListener(ClickListenerAction(callback, 22))
                return Unit
            }
            else -> {
                // Every kind not listed above lands here, so an unknown kind still casts value to
                // ModelItemHolder and target to WelcomeThemeDelegate.
                val holder = value as ModelItemHolder
                val binding = ItemWelcomeThemeBinding.bind(holder.itemView)
                val delegate = target as WelcomeThemeDelegate
                val callback = argument as WelcomeCallback
                holder.bind(ItemBindingAction(delegate, binding, holder, callback))
                return Unit
            }
        }
    }
}
