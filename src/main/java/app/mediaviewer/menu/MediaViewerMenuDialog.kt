/*
 * Shows a menu whose rows become visible only for the MediaViewerMenuItem values passed in its
 * arguments. MenuItemsSupplier fills both lazy lists: kind 1 reads those requested items, and kind
 * 0 gathers click listeners from the host context and its fragments. A click offers the item to
 * the listeners and then closes the dialog.
 */
package app.mediaviewer.menu

import android.view.View
import app.ui.dialog.BaseDialogFragment
import com.vellator.instasave.R
import com.vellator.instasave.databinding.DialogMediaViewerMenuBinding
import entity.MediaViewerMenuItem
import viewbinding.viewBinding

class MediaViewerMenuDialog : BaseDialogFragment(R.layout.dialog_media_viewer_menu) {

    companion object

    private val items by lazy(MenuItemsSupplier(this, 0))

    private val binding by viewBinding(DialogMediaViewerMenuBinding::class.java, 1)

    private val menuItems by lazy(MenuItemsSupplier(this, 1))

    override fun initViews() {
        (menuItems as List<MediaViewerMenuItem>).forEach { item ->
            val v = when(item) {
                MediaViewerMenuItem.Subscribe -> binding.subscribeTextView
                MediaViewerMenuItem.Save -> binding.saveTextView
                MediaViewerMenuItem.InternalPreview -> binding.addToFavorite
                MediaViewerMenuItem.Share -> binding.shareTextView
                MediaViewerMenuItem.Delete -> binding.deleteTextView
                MediaViewerMenuItem.Close -> binding.cancelTextView
                MediaViewerMenuItem.More -> binding.viewInstagramTextView
            }
            v.let {
                it.visibility = View.VISIBLE
                v.setOnClickListener {
                    // Listeners are tried in reverse collection order, so the context itself is
                    // asked last, and find stops at the first listener that returns true.
                    try {
                        (items as List<*>).filterIsInstance<MenuItemClickListener>()
                            .takeIf { it.isNotEmpty() }
                            ?.reversed()
                            ?.find { it.onClickMenuItem(item) }
                    }
                    finally {
                        // The dialog is dismissed even if a listener throws.
                        dismiss()
                    }
                }
            }
        }
    }
}
