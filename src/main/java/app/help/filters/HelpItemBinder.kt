/*
 * Holds numbered lambda pairs for the help screen list: each even-numbered lambda tests whether an
 * item is one help item type, and the odd-numbered lambda after it binds the matching item layout
 * to a holder's view and applies scroll insets to that layout's scroll view. The pairs line up by
 * number, so BINDER_0 tests for HelpItemType0 and BINDER_1 binds the audio download layout, and so
 * on up to BINDER_16 and BINDER_17 for the profile view item.
 */
package app.help.filters

import app.bindingitem.ModelItemHolder
import app.views.applyScrollInsets
import com.vellator.instasave.databinding.ItemHelpDownloadAudioBinding
import com.vellator.instasave.databinding.ItemHelpDownloadCopyLinkBinding
import com.vellator.instasave.databinding.ItemHelpDownloadShareBinding
import com.vellator.instasave.databinding.ItemHelpDownloadStoriesBrowserBinding
import com.vellator.instasave.databinding.ItemHelpDownloadStoriesOverviewBinding
import com.vellator.instasave.databinding.ItemHelpDownloadStoriesProfileBinding
import com.vellator.instasave.databinding.ItemHelpMultipleDownloadBinding
import com.vellator.instasave.databinding.ItemHelpReportErrorBinding
import com.vellator.instasave.databinding.ItemHelpViewProfileBinding
import io.sentry.android.replay.capture.g_2

object HelpItemBinder {

    /**
     * The type checks accept Any?, so null or an object of any other type simply yields false.
     */
    val BINDER_0: (Any?) -> Boolean = { it is HelpItemType0 }
    val BINDER_1: (ModelItemHolder) -> Unit = {
        ItemHelpDownloadAudioBinding.bind(it.view).scrollView.applyScrollInsets()
    }
    val BINDER_2: (Any?) -> Boolean = { it is HelpItemType2 }
    val BINDER_3: (ModelItemHolder) -> Unit = {
        ItemHelpDownloadCopyLinkBinding.bind(it.view).scrollView.applyScrollInsets()
    }
    val BINDER_4: (Any?) -> Boolean = { it is HelpItemType4 }
    /**
     * This share layout is the only one whose binding is kept after the insets are applied,
     * because the attach action added to the holder is built from that binding and the holder.
     */
    val BINDER_5: (ModelItemHolder) -> Unit = {
        val binding = ItemHelpDownloadShareBinding.bind(it.view).apply {
            scrollView.applyScrollInsets()
        }
        it.addAttachAction(g_2(14, binding, it))
    }
    val BINDER_6: (Any?) -> Boolean = { it is HelpItemType6 }
    val BINDER_7: (ModelItemHolder) -> Unit = {
        ItemHelpDownloadStoriesBrowserBinding.bind(it.view).scrollView.applyScrollInsets()
    }
    val BINDER_8: (Any?) -> Boolean = { it is HelpItemType8 }
    val BINDER_9: (ModelItemHolder) -> Unit = {
        ItemHelpDownloadStoriesOverviewBinding.bind(it.view).scrollView.applyScrollInsets()
    }
    val BINDER_10: (Any?) -> Boolean = { it is HelpItemType10 }
    val BINDER_11: (ModelItemHolder) -> Unit = {
        ItemHelpDownloadStoriesProfileBinding.bind(it.view).scrollView.applyScrollInsets()
    }
    val BINDER_12: (Any?) -> Boolean = { it is HelpItemType12 }
    val BINDER_13: (ModelItemHolder) -> Unit = {
        ItemHelpMultipleDownloadBinding.bind(it.view).scrollView.applyScrollInsets()
    }
    val BINDER_14: (Any?) -> Boolean = { it is HelpItemType14 }
    val BINDER_15: (ModelItemHolder) -> Unit = {
        ItemHelpReportErrorBinding.bind(it.view).scrollView.applyScrollInsets()
    }
    val BINDER_16: (Any?) -> Boolean = { it is HelpItemType16 }
    /**
     * Like every binder here, this calls bind on the holder's view, so that view must be inflated
     * from the matching layout, since the generated bind looks up its scroll view by id.
     */
    val BINDER_17: (ModelItemHolder) -> Unit = {
        ItemHelpViewProfileBinding.bind(it.view).scrollView.applyScrollInsets()
    }
}
