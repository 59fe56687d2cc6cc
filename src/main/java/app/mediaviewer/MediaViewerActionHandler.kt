/*
 * Routes the media viewer's single-argument callbacks to the fragment, choosing the behaviour by
 * the integer kind fixed at construction and casting the untyped argument to whatever that kind
 * expects. Most kinds use requireContext, the view binding or the router, so they must run while
 * the fragment is attached and its views exist. Kinds 0 and 1 maintain the fragment's
 * activeHolders collection for the video and audio row binders, and kinds 6 and 11 open dialogs
 * whose confirmations come back through MediaViewerSetupAction.
 */
package app.mediaviewer

import actions.ActionItem
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import colors.ColorHelper
import com.vellator.instasave.core.domain.entity.media.common.LocalMediaResource
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import app.ui.dialog.ChoiceDialog
import app.ui.dialog.MessageDialog
import eightbitlab.com.blurview.RenderScriptBlur
import app.tls.FileSaver
import html.HtmlUtils
import insets.InsetsUtils
import kotlinx.coroutines.launch
import app.download.model.Caption
import app.download.model.DownloadType
import mediaitems.MediaItem
import mediaitems.SelectedMedia
import app.mediaviewer.menu.MediaViewerMenuDialog
import navigation.FragmentNavigator
import app.download.ProfileFragment
import app.model2.ItemModel
import rating.AppRater
import share.ShareDialogFragment
import model.ShareMediaInfo
import app.ui.media.LinkClickMovementMethod
import theme.ThemeResolver
import app.share2.AppUtils
import com.vellator.instasave.R

// Single-argument callbacks of the media viewer screen, selected by kind.
class MediaViewerActionHandler(private val fragment: MediaViewerFragment, private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each kind expects one argument type, and any other type makes its cast throw
     * ClassCastException; kinds that ignore p1 accept anything, including null.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val media = p1 as SelectedMedia
                // Additions lock the collection's own monitor, the same lock kind 1 takes, so
                // attach and detach updates never interleave.
                synchronized(fragment.activeHolders) {
                    fragment.activeHolders.add(media)
                }
            }

            1 -> {
                val media = p1 as SelectedMedia
                synchronized(fragment.activeHolders) {
                    fragment.activeHolders.remove(media)
                }
            }

            2 -> {
                val caption = p1 as Caption
                val title = caption.author
                var withTitle = false
                // A blank or whitespace-only author drops the bold title prefix and its span.
                if (title.trim().isNotEmpty()) {
                    withTitle = true
                }
                val captionText = caption.text
                // Both parts are HTML-encoded so characters such as < or & stay literal text, and
                // newlines become <br> because raw newlines collapse in HTML.
                val spannableCaption: CharSequence = if (withTitle) {
                    HtmlUtils.fromHtml("<b>" + TextUtils.htmlEncode(title) + "</b> " + TextUtils.htmlEncode(captionText).replace("\n", "<br>"))
                } else {
                    HtmlUtils.fromHtml(TextUtils.htmlEncode(captionText).replace("\n", "<br>"))
                }
                val spannable = SpannableString(spannableCaption)
                if (withTitle) {
                    // The offsets assume the rendered title keeps its original length: for author
                    // "ann" and text "hi" the spanned text is "ann hi", the title span covers 0..3
                    // and the caption spans cover 3..6, including the separating space.
                    spannable.setSpan(LinkSpan(fragment, 1), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                spannable.setSpan(LinkSpan(fragment, 0), title.length, spannableCaption.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val context = fragment.requireContext()
                val textColor = com.bumptech.glide.c_2.v(context, android.R.attr.textColorPrimary)
                spannable.setSpan(ForegroundColorSpan(textColor), title.length, spannableCaption.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val captionView = fragment.getBinding().tvCaption
                captionView.text = spannable
                val movementMethod2 = LinkClickMovementMethod()
                movementMethod2.handler = Handler(Looper.getMainLooper())
                captionView.setMovementMethod(movementMethod2)
            }

            3 -> {
                val hasBlur = p1 as Boolean
                val pair = fragment.getBinding()
                // With blur on, the plain background is cleared so the BlurView's blurred copy of
                // the root shows, setFrameClearDrawable fills the blurred frame with the root's
                // background, and auto-update re-blurs as content underneath changes.
                if (hasBlur) {
                    pair.bvBottomButtons.setBackground(null)
                    val view = pair.vgRoot
                    val blurView = pair.bvBottomButtons
                    val color = ColorHelper.setAlpha(ThemeResolver.resolveColor(R.attr.viewerBarColor, view), fragment.getResources().getInteger(R.integer.viewer_bar_alpha))
                    val radius = fragment.getResources().getInteger(R.integer.viewer_blur_radius).toFloat()

                    blurView.setupWith(view)
                        .setFrameClearDrawable(view.getBackground())
                        .setBlurAlgorithm(RenderScriptBlur(blurView.context))
                        .setBlurRadius(radius)
                        .setBlurAutoUpdate(true)
                        .setHasFixedTransformationMatrix(true)
                        .setOverlayColor(color)
                } else {
                    // Without blur the bar uses the themed colour directly as an ordinary
                    // background.
                    pair.bvBottomButtons.setBlurEnabled(false)
                    val overlayColor = ThemeResolver.resolveColor(R.attr.viewerBarColor, pair.vgRoot)
                    pair.bvBottomButtons.setBackgroundColor(overlayColor)
                }
            }

            4 -> {
                val hasCaption = p1 as Boolean
                // Only a missing caption pads the scroll view by the top inset; true leaves its
                // insets untouched.
                if (!hasCaption) {
                    InsetsUtils.doOnApplyWindowInsets(fragment.getBinding().scrollView, InsetsPaddingApplier)
                }
            }

            5 -> {
                val menuItem = p1 as ActionItem
                val viewModel = fragment.getViewModel()
                // Launching in viewModelScope ties the action to the view model's lifetime, so it
                // is cancelled when the view model is cleared rather than with this fragment's
                // view.
                viewModel.viewModelScope.launch {
                    viewModel.onAction(menuItem)
                }
            }

            6 -> {
                val context = fragment.requireContext()
                // Confirming this dialog runs MediaViewerSetupAction kind 1, which sends Unit on
                // the view model's dialogEvent.
                ChoiceDialog(context, MediaViewerSetupAction(fragment, 1), 2).show()
            }

            7 -> {
                val text = p1 as String
                MessageDialog(fragment.requireContext(), text).show()
            }

            8 -> {
                AppRater.show(fragment.requireContext())
            }

            9 -> {
                val type = p1 as DownloadType
                val button = fragment.getBinding().btnDownload
                // The icon follows the enum position: ordinal 0 shows download, ordinal 1 shows
                // delete, and any further constant throws.
                val icon = when (type.ordinal) {
                    0 -> R.drawable.ic_viewer_download
                    1 -> R.drawable.ic_viewer_delete
                    else -> throw NoWhenBranchMatchedException()
                }
                button.setImageResource(icon)
            }

            10 -> {
                // Requires a non-null router that is a BaseViewModelActivity; otherwise the !! or
                // the cast throws.
                val activity = fragment.router!! as BaseViewModelActivity
                activity.goBack()
            }

            11 -> {
                val context = fragment.requireContext()
                // Confirming runs MediaViewerSetupAction kind 2, which launches onDialogConfirmed
                // in the view model's scope.
                ChoiceDialog(context, MediaViewerSetupAction(fragment, 2), 0).show()
            }

            12 -> {
                val isVisible = p1 as Boolean
                val pair3 = fragment.getBinding()
                if (isVisible) {
                    pair3.scrollView.setVisibility(View.VISIBLE)
                } else {
                    pair3.scrollView.setVisibility(View.GONE)
                }
            }

            13 -> {
                val menuItems = p1 as List<*>
                val activity = fragment.activity
                if (activity != null) {
                    val fm = activity.supportFragmentManager
                    if (fm != null) {
                        // Copying into an ArrayList gives putSerializable a Serializable list
                        // whatever List implementation arrived.
                        val items = ArrayList(menuItems)
                        val dialog = MediaViewerMenuDialog()
                        val bundle = Bundle()
                        bundle.putSerializable("ARG_MENU_ITEMS", items)
                        dialog.arguments = bundle
                        // The tag lookup stops a second menu stacking on one already showing, for
                        // example after a double tap; the new dialog is then discarded.
                        if (fm.findFragmentByTag("MenuDialog") == null) {
                            dialog.show(fm, "MenuDialog")
                        }
                    }
                }
            }

            14 -> {
                val text = p1 as String
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE; the clip has a null label
                // and replaces the current primary clip.
                val systemService = fragment.requireContext().getSystemService("clipboard") as ClipboardManager
                val clipData = ClipData.newPlainText(null, text)
                systemService.setPrimaryClip(clipData)
            }

            // Kinds 15 to 20, 25 and 26 each show one fixed string resource and ignore p1.
            15 -> {
                fragment.showMessage(R.string.viewer_link_copied)
            }

            16 -> {
                fragment.showMessage(R.string.viewer_caption_copied)
            }

            17 -> {
                fragment.showMessage(R.string.viewer_nothing_to_share)
            }

            18 -> {
                fragment.showMessage(R.string.viewer_error)
            }

            19 -> {
                fragment.showMessage(R.string.viewer_share_unavailable)
            }

            20 -> {
                fragment.showMessage(R.string.viewer_delete_error)
            }

            21 -> {
                val link = p1 as String
                AppUtils.openLink(fragment.requireContext(), link)
            }

            22 -> {
                val isVisible = p1 as Boolean
                val pair1 = fragment.getBinding()
                if (isVisible) {
                    pair1.bvBottomButtons.setVisibility(View.VISIBLE)
                } else {
                    pair1.bvBottomButtons.setVisibility(View.GONE)
                }
            }

            23 -> {
                val shareMediaInfo = p1 as ShareMediaInfo
                val router = fragment.router!!
                val shareFragment: Fragment = ShareDialogFragment()
                val bundle = Bundle()
                bundle.putSerializable("ARG_SHARE_MEDIA_INFO", shareMediaInfo)
                shareFragment.arguments = bundle
                // The share sheet receives the ShareMediaInfo under ARG_SHARE_MEDIA_INFO and is
                // opened through the router, which must be non-null.
                FragmentNavigator.navigate(router, shareFragment, true)
            }

            24 -> {
                val item = p1 as MediaItem
                // Only local media can be opened: item.media must be a LocalMediaResource whose
                // uri string is parsed here, otherwise the cast throws.
                val file = Uri.parse((item.media as LocalMediaResource).uri)
                val context = fragment.requireContext()
                FileSaver.open(context, file, item.contentType)
            }

            25 -> {
                fragment.showMessage(R.string.viewer_no_caption)
            }

            26 -> {
                fragment.showMessage(R.string.viewer_no_media)
            }

            27 -> {
                // Any Number is accepted and truncated to an Int pixel height, so 480.7 becomes
                // 480.
                val height = (p1 as Number).toInt()
                val pair4 = fragment.getBinding()
                val params = pair4.vpMedia.getLayoutParams()
                if (params != null) {
                    params.height = height
                    // Reassigning the params, not only mutating them, requests the layout pass
                    // that actually resizes the pager.
                    pair4.vpMedia.setLayoutParams(params)
                } else {
                    throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                }
            }

            // The media choice screen's kind waits in MediaViewerActionHandlerPending.kt.
            28 -> {}

            else -> {
                // Kind 28 does nothing; every other unlisted kind, negative or above 28, expects
                // an ItemModel and opens its profile screen.
                val item = p1 as ItemModel
                FragmentNavigator.navigate(fragment.router!!, ProfileFragment.newInstance(item), true)
            }
        }
        return Unit
    }
}
