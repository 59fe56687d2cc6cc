/*
 * ItemBindingAction is a single one-argument callback that holds four untyped values and an
 * integer kind, and invoke uses the kind to pick one binding routine. Each routine casts the four
 * values to the types it expects, so every creator must put its values in the slot order that
 * routine reads; a wrong order ends in a ClassCastException. Some routines bind RecyclerView items
 * (media selection, downloads, profiles) either from a payload list or from the holder passed in.
 * Others push evaluated div expressions into views (gravity, fonts, dividers, paddings, pager
 * decoration), mutate a JSONArray or run forking checks over route nodes. Every routine returns
 * Unit except mutateArray, which returns the resulting array.
 */
package app.ui.bind

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import clickcallbacks.ItemClickCallback
import clicklisteners.ClickAction
import com.vellator.instasave.databinding.ItemDownloadsDeletedBinding
import com.vellator.instasave.databinding.ItemDownloadsDownloadedBinding
import com.vellator.instasave.databinding.ItemDownloadsErrorBinding
import com.vellator.instasave.databinding.ItemMediaSelectionBinding
import com.vellator.instasave.databinding.ItemOverviewProfileBinding
import com.vellator.instasave.databinding.ItemWelcomeThemeBinding
import common.AppUtils
import containerbinding.DivContainerBinder
import delegates.ModelItemViewHolder
import divbase.DivViewBinder
import divcore.BindingContext
import divcore.DivHostView
import divmodels.DivAlignmentHorizontal
import divmodels.DivAlignmentVertical
import divmodels.DivBorderStyle
import divmodels.DivContainerStyle
import divmodels.DivDividerConfig
import divmodels.DivEdgeInsets
import divmodels.DivFontWeight
import divmodels.DivInput
import divmodels.DivPager
import divmodels.DivPagerOrientation
import divmodels.DivSelect
import divmodels.DivSelectOption
import divmodels.DivSizeUnit
import divmodels.DivText
import divmodels.DivTextGradient
import divmodels.NeighbourPageSizeMode
import divmodels.PageSizeMode
import divutils.DivViewUtils
import divviews.DivContainerView
import divviews.DivInputView
import divviews.DivLineTextView
import divviews.DivPagerView
import divviews.DivSelectView
import divviews.DividerLinearLayout
import divviews.GravityFrameLayout
import divviews.GravityLinearLayout
import divwidgets.PaddedDivView
import downloadactions.DownloadItemAction
import downloadclicks.ActionButtonClick
import app.downloads.ui.ErrorItemBinder
import downloadclicks.ItemClick
import downloadmodels.DeletedDownloadItem
import media.DownloadedItem
import errorreporting.ErrorReporter
import expressions.Expression
import expressions.ExpressionResolver
import forking.ForkCheck
import forking.ForkingContext
import forking.ForkingScope
import gridspacing.GridSpacingDecoration
import imagelisteners.LoadListener
import imageloading.ImageLoadCallback
import inputbinding.DivInputBinder
import inputbinding.DivSelectBinder
import itemactions.ItemActions
import java.io.File
import jsonarrays.ArrayAppendTransform
import jsoninsert.ArrayInsertTransform
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import longclicks.ProfileLongClickListener
import matching.MatchState
import org.json.JSONArray
import overviewmodels.ProfileHistoryItem
import overviewmodels.ProfileItem
import pagerbinding.DivPagerBinder
import pagerdecor.PageItemDecoration
import pagertransform.DivPageTransformer
import payloads.Payloads
import previews.MediaPreview
import previews.RemotePreview
import profileactions.ProfileClickHandler
import profileactions.ProfileLongClickHandler
import rangeutil.RangeUtils
import requestoptions.ImageRequestOptions
import routes.RouteNode
import selectionactions.DownloadedIconHandler
import stringutils.StringReplacer
import stylebinding.ContainerStyleBinder
import textbinding.DivTextBinder
import textmasks.TextMask
import themeadapter.ThemeAdapter
import transitions.DrawableTransitions
import valuecallbacks.ValueChangeCallback
import videoframes.VideoFrameDecoder
import viewdecoration.DecorationBinder
import welcomemodels.ThemeListItem
import welcometheme.ThemeItemClickHandler
import welcometheme.ThemeSelectionListener

/**
 * Shared one-argument lambda; [kind] selects which item or view binding it performs
 * with the four captured values.
 */
class ItemBindingAction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * Stores binder as first, target as second, model as third and modelResolver as fourth; the
     * resolver argument is not kept in any slot.
     */
    constructor(
        binder: DivViewBinder,
        resolver: ExpressionResolver,
        target: Any?,
        model: Any?,
        modelResolver: ExpressionResolver,
        kind: Int
    ) : this(binder, target, model, modelResolver, kind)

    /**
     * Stores view as first and expression as fourth, with second and third passed through; owner
     * is not kept in any slot.
     */
    constructor(
        owner: Any?,
        view: View,
        second: Any?,
        third: Any?,
        expression: Expression,
        kind: Int
    ) : this(view, second, third, expression, kind)

    /**
     * Fixes the kind at 24, so the instance always runs bindPager, which reads pager, resolver,
     * view and transformers from first to fourth in that order; pagerBinder is not stored.
     */
    constructor(
        pager: DivPager,
        resolver: ExpressionResolver,
        view: DivPagerView,
        pagerBinder: DivPagerBinder,
        transformers: SparseArray<*>
    ) : this(pager, resolver, view, transformers, 24)

    /**
     * Kinds 3, 4 and 5, and any value below 0 or above 26, reach the else branch and run
     * applyPaddings, so the numbers that fall through must still carry the applyPaddings slot
     * layout.
     */
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> bindMediaSelection(p1)
            1 -> mutateArray(p1)
            2 -> runForkingPoint(p1)
            6 -> bindDeletedItem(p1)
            7 -> bindDownloadedItem(p1)
            8 -> setupErrorItem(p1)
            9 -> applyDividerMargins(p1)
            10 -> applyShowDividers(p1)
            11 -> applyFrameGravity(p1)
            12 -> applyDecoration(p1)
            13 -> applyLinearGravity(p1)
            14 -> applyInputFontSize(p1)
            15 -> onTextChanged(p1)
            16 -> applyInputAlignment(p1)
            17 -> bindInputStyle(p1)
            18 -> selectOption(p1)
            19 -> applySelectFontSize(p1)
            20 -> bindSelectStyle(p1)
            21 -> applyTextGradient(p1)
            22 -> applyTypeface(p1)
            23 -> applyContainerStyle(p1)
            24 -> bindPager(p1)
            25 -> bindProfile(p1)
            26 -> bindProfileHistory(p1)
            else -> applyPaddings(p1)
        }
    }

    /**
     * Here p1 is the RecyclerView payload list. An empty list means a full bind, which sets up the
     * shimmer, badge, image and listeners; a non-empty list only refreshes the fields named by its
     * payload keys. For example, a list holding only PAYLOAD_SELECTED touches the checkbox and
     * nothing else.
     */
    private fun bindMediaSelection(p1: Any?): Any {
        val list = p1 as List<*>
        val empty = list.isEmpty()
        val binding = first as ItemMediaSelectionBinding
        val downloadedIcon = binding.downloadedIcon
        val checkBox = binding.checkBox
        val holder = second as ModelItemViewHolder
        if (empty) {
            val shimmer = binding.shimmer
            // 0 is View.VISIBLE and 8 is View.GONE, here and in every visibility assignment below.
            shimmer.visibility = 0
            // Starts the shimmer animation unless it is already running
            val drawable = shimmer.c
            // A drawable whose callback is null is not attached to a view, so the animator is
            // started only when it exists, is idle and the drawable is attached.
            val animator = drawable.valueAnimator as ValueAnimator?
            if (animator != null && !animator.isStarted && drawable.callback != null) {
                (drawable.valueAnimator as ValueAnimator).start()
            }
            binding.statusView.visibility = 8
            // The badge shows only when the item's showBadge flag is set, and it is hidden
            // otherwise, so a recycled view does not keep the previous item's badge.
            binding.badge.visibility = if ((holder.item as MediaSelectionItem).showBadge) 0 else 8
            val image = binding.image
            val preview = (holder.item as MediaSelectionItem).preview
            val callback = ImageLoadCallback(binding, 10)
            val placeholder = 2131231184
            // A MediaPreview is dispatched on its content-type ordinal: 0 loads a local file or a
            // URI, 1 hands the media to a separate helper, 2 throws and any higher ordinal loads
            // nothing. A RemotePreview loads by URL or by model, and any other preview type leaves
            // the image as it was.
            if (preview is MediaPreview) {
                val ordinal = preview.contentType.ordinal
                val media = preview.media
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            // This exception propagates out of invoke, so the caller's binding
                            // pass fails for that item.
                            throw Exception("Unsupported ContentType")
                        }
                    } else {
                        androidx.appcompat.app.a_2.K(image, media, placeholder, callback)
                    }
                } else {
                    val filePath = media.filePath
                    // The file path is used only when AppUtils.preferUri() returns false and the
                    // path is non-null; in every other case media.uri is parsed and used instead.
                    if (!AppUtils.preferUri() && filePath != null) {
                        androidx.appcompat.app.a_2.I(image, File(filePath), placeholder, callback)
                    } else {
                        val uri = Uri.parse(media.uri)
                        androidx.appcompat.app.a_2.H(image, uri, placeholder, callback)
                    }
                }
            } else if (preview is RemotePreview) {
                val url = preview.url
                if (url != null) {
                    androidx.appcompat.app.a_2.L(image, url, placeholder, callback)
                } else {
                    // With no URL, the preview's model goes through a Glide request that carries
                    // the VideoFrameDecoder.targetFrame option set to 1000 along with the same
                    // placeholder id and callback, and that request targets image.
                    com.bumptech.glide.a_2.e(image.context)
                        .h(Drawable::class.java)
                        .A(preview.model)
                        .a(ImageRequestOptions().withOption(VideoFrameDecoder.targetFrame, 1000L))
                        .k(2131231184)
                        .z(LoadListener(callback))
                        .B(DrawableTransitions.create())
                        .x(image)
                }
            }
            // Listeners are attached only on full binds and replace whatever the recycled view
            // held before; they read the item through holder when they fire, not at bind time.
            val actions = third as ItemActions
            checkBox.setOnCheckedChangeListener(SelectionCheckedListener(0, actions, holder))
            val rootClick = ClickAction(binding, 3)
            binding.root.setOnClickListener(rootClick)
            val iconHandler = fourth as DownloadedIconHandler
            downloadedIcon.setOnClickListener(ClickAction(iconHandler, 4))
        }
        // Setting isChecked calls the listener registered above whenever the state actually
        // changes, so the SelectionCheckedListener also runs for payload-driven updates.
        if (Payloads.contains("PAYLOAD_SELECTED", list)) {
            checkBox.isChecked = (holder.item as MediaSelectionItem).isSelected
        }
        if (Payloads.contains("PAYLOAD_DOWNLOADED_ICON", list)) {
            // The downloaded icon shows only for items whose isDownloaded flag is set.
            downloadedIcon.visibility = if ((holder.item as MediaSelectionItem).isDownloaded) 0 else 8
        }
        return Unit
    }

    /**
     * Here first is an optional index, second the host view used for error reporting, third the
     * mutation name and fourth the value to add. For length 3, a null index or index 3 appends,
     * index 1 inserts at position 1, and index 5 or -1 reports "Index out of bound (5) for
     * mutation name (3)" and returns the input array unchanged.
     */
    private fun mutateArray(p1: Any?): Any {
        var array = p1 as JSONArray
        val length = array.length()
        val index = first as Int?
        if (index == null || index == length) {
            array = androidx.appcompat.app.a_2.g(array, ArrayAppendTransform(fourth, 2))
        } else if (RangeUtils.range(0, length).contains(index)) {
            array = androidx.appcompat.app.a_2.g(array, ArrayInsertTransform(13, index, fourth))
        } else {
            val message = "Index out of bound (" + index + ") for mutation " + (third as String) + " (" + length + ")"
            val error = IndexOutOfBoundsException(message)
            // The failure is reported to the host view rather than thrown, so the caller still
            // receives a usable array.
            ErrorReporter.report(second as DivHostView, error)
        }
        return array
    }

    @Suppress("UNCHECKED_CAST")
    private fun runForkingPoint(p1: Any?): Any {
        val scope = p1 as ForkingScope
        for (node in first as ArrayList<RouteNode>) {
            val target = fourth as RouteNode
            val context = second as ForkingContext
            val state = third as MatchState
            val check = ForkCheck(context, state, node, target, 0)
            // A ForkCheck is still built for a skipped node, but invoke is what evaluates it, and
            // that call is skipped here.
            if (scope.result) {
                continue
            }
            scope.result = check.invoke() as Boolean
        }
        return Unit
    }

    /**
     * The payload list p1 is ignored, so every call rebinds the title, subtitle and both listeners
     * from the holder's DeletedDownloadItem.
     */
    private fun bindDeletedItem(p1: Any?): Any {
        val binding = first as ItemDownloadsDeletedBinding
        val title = binding.title
        val holder = second as ModelItemViewHolder
        title.setText((holder.item as DeletedDownloadItem).title)
        val subtitleText = (holder.item as DeletedDownloadItem).subtitle
        val subtitle = binding.subtitle
        subtitle.setText(subtitleText)
        val currentSubtitle = (holder.item as DeletedDownloadItem).subtitle
        // The subtitle hides when it is null or empty; for example, "" gives GONE and "2 files"
        // gives VISIBLE.
        subtitle.visibility = if (currentSubtitle != null && currentSubtitle.length != 0) 0 else 8
        val buttonAction = third as DownloadItemAction
        // The trailing 0 passed to both listeners here, against 1 in bindDownloadedItem, is the
        // only difference between the two routines' listener setup.
        binding.actionButton.setOnClickListener(ActionButtonClick(buttonAction, holder, 0))
        val itemAction = fourth as DownloadItemAction
        binding.root.setOnClickListener(ItemClick(itemAction, holder, 0))
        return Unit
    }

    /**
     * The payload list is ignored here as well. A missing thumbnail path clears the drawable,
     * because a recycled view would otherwise keep showing the previous item's image.
     */
    private fun bindDownloadedItem(p1: Any?): Any {
        val holder = second as ModelItemViewHolder
        val thumbnailPath = (holder.item as DownloadedItem).thumbnailPath
        val binding = first as ItemDownloadsDownloadedBinding
        val thumbnail = binding.thumbnail
        if (thumbnailPath != null) {
            androidx.appcompat.app.a_2.I(thumbnail, File(thumbnailPath), null, null)
        } else {
            thumbnail.setImageDrawable(null)
        }
        binding.title.setText((holder.item as DownloadedItem).title)
        val subtitleText = (holder.item as DownloadedItem).subtitle
        val subtitle = binding.subtitle
        subtitle.setText(subtitleText)
        val currentSubtitle = (holder.item as DownloadedItem).subtitle
        subtitle.visibility = if (currentSubtitle == null || currentSubtitle.length == 0) 8 else 0
        val buttonAction = third as DownloadItemAction
        binding.actionButton.setOnClickListener(ActionButtonClick(buttonAction, holder, 1))
        val itemAction = fourth as DownloadItemAction
        binding.root.setOnClickListener(ItemClick(itemAction, holder, 1))
        return Unit
    }

    /**
     * Unlike the other item routines, p1 here is the holder itself. The binding is attached to the
     * holder's existing itemView, one ErrorItemBinder is registered for binding, and a second
     * object is registered to run when the view is recycled.
     */
    private fun setupErrorItem(p1: Any?): Any {
        val holder = p1 as ModelItemViewHolder
        val binding = ItemDownloadsErrorBinding.bind(holder.itemView)
        val actions = first as ItemActions
        val primaryAction = second as DownloadItemAction
        val secondaryAction = third as DownloadItemAction
        val itemAction = fourth as DownloadItemAction
        holder.bind(ErrorItemBinder(binding, holder, actions, primaryAction, secondaryAction, itemAction, 0))
        holder.onViewRecycled(io.sentry.android.replay.video.d_2(binding, 8))
        return Unit
    }

    /**
     * The container binder resolves the insets into a rect, which is copied field by field onto
     * the layout. requestLayout then asks for a new layout pass that picks up the new divider
     * margins.
     */
    private fun applyDividerMargins(p1: Any?): Any {
        val layout = third as DividerLinearLayout
        val resources = layout.resources
        val rect = (second as DivContainerBinder).resolveDividerMargins(
            first as DivEdgeInsets,
            resources,
            fourth as ExpressionResolver
        )
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom
        layout.dividerLeft = left
        layout.dividerRight = right
        layout.dividerTop = top
        layout.dividerBottom = bottom
        layout.requestLayout()
        return Unit
    }

    /**
     * Only the resolved show-dividers value is applied here; the margins are handled by
     * applyDividerMargins.
     */
    private fun applyShowDividers(p1: Any?): Any {
        val resolver = fourth as ExpressionResolver
        val config = first as DivDividerConfig
        val showDividers = (third as DivContainerBinder).resolveShowDividers(config, resolver)
        (second as DividerLinearLayout).setShowDividers(showDividers)
        return Unit
    }

    /**
     * The slots are the layout in first, the resolver in second, the horizontal expression in
     * third and the vertical expression in fourth. applyLinearGravity uses a different order, with
     * the horizontal expression in second and the resolver in third.
     */
    private fun applyFrameGravity(p1: Any?): Any {
        val horizontal = third as Expression
        val resolver = second as ExpressionResolver
        val gravity = DivViewUtils.gravityOf(
            horizontal.evaluate(resolver) as DivAlignmentHorizontal,
            (fourth as Expression).evaluate(resolver) as DivAlignmentVertical
        )
        (first as GravityFrameLayout).setGravity(gravity)
        return Unit
    }

    /**
     * All work is delegated to the DecorationBinder; the border style in fourth is passed through
     * unevaluated with the resolver from third.
     */
    private fun applyDecoration(p1: Any?): Any {
        val view = second as View
        (first as DecorationBinder).applyDecoration(view, third as ExpressionResolver, fourth as DivBorderStyle)
        return Unit
    }

    private fun applyLinearGravity(p1: Any?): Any {
        val horizontal = second as Expression
        val resolver = third as ExpressionResolver
        val gravity = DivViewUtils.gravityOf(
            horizontal.evaluate(resolver) as DivAlignmentHorizontal,
            (fourth as Expression).evaluate(resolver) as DivAlignmentVertical
        )
        (first as GravityLinearLayout).setGravity(gravity)
        return Unit
    }

    /**
     * The evaluated size may be null, and that null is passed on to DivViewUtils.applyFontSize
     * together with the unit from fourth.
     */
    private fun applyInputFontSize(p1: Any?): Any {
        val fontSize = (second as Expression).evaluate(third as ExpressionResolver) as Long?
        val unit = fourth as DivSizeUnit
        DivViewUtils.applyFontSize(first as DivInputView, fontSize, unit)
        return Unit
    }

    /**
     * Here p1 is the edited text, and first holds a reference to an optional TextMask. When a mask
     * exists and its masked value differs from the text, the edit is replayed through the mask
     * using the current cursor position. The masked text and cursor are then written back, and the
     * callback in fourth receives the masked value.
     */
    private fun onTextChanged(p1: Any?): Any {
        val editable = p1 as Editable?
        var current = ""
        val text = editable?.toString() ?: ""
        val ref = first as Ref.ObjectRef<*>
        val mask = ref.element as TextMask?
        if (mask != null && mask.maskedValue() != text) {
            val input = third as DivInputView
            val inputText = input.text
            if (inputText != null) {
                current = inputText.toString()
            }
            mask.applyChange(current, input.selectionStart)
            // If setText re-enters this callback, the new text equals maskedValue, so the mask
            // branch is skipped on that pass.
            input.setText(mask.maskedValue())
            input.setSelection(mask.cursorPosition)
            val masked = mask.maskedValue()
            (fourth as io.sentry.android.replay.capture.g_2).invoke(masked)
        }
        // The reference is read again here, so the reported value follows whatever ref holds after
        // the branch above. With a mask, the value is its raw value passed through
        // StringReplacer.replaceChar with ',' and '.'; without one, it is the plain text.
        val latestMask = ref.element as TextMask?
        val value = if (latestMask != null) StringReplacer.replaceChar(',', '.', latestMask.rawValue()) else text
        (second as ValueChangeCallback).invoke(value)
        return Unit
    }

    /**
     * Both alignments are evaluated with the same resolver before DivInputBinder applies them to
     * the input view.
     */
    private fun applyInputAlignment(p1: Any?): Any {
        val horizontalExpression = second as Expression
        val resolver = third as ExpressionResolver
        val horizontal = horizontalExpression.evaluate(resolver) as DivAlignmentHorizontal
        val vertical = (fourth as Expression).evaluate(resolver) as DivAlignmentVertical
        DivInputBinder.applyAlignment(first as DivInputView, horizontal, vertical)
        return Unit
    }

    /**
     * The style binding is left entirely to the DivInputBinder in first, which receives the view,
     * the DivInput model and the resolver.
     */
    private fun bindInputStyle(p1: Any?): Any {
        val input = third as DivInput
        val resolver = fourth as ExpressionResolver
        (first as DivInputBinder).bindInputStyle(second as DivInputView, input, resolver)
        return Unit
    }

    /**
     * Here p1 is the chosen position, which indexes both the display texts in second and the
     * options of the DivSelect in third, so both lists must share the same order. A position
     * outside the text list throws IndexOutOfBoundsException before anything changes.
     */
    private fun selectOption(p1: Any?): Any {
        val index = (p1 as Number).toInt()
        val optionText = (second as ArrayList<*>)[index] as CharSequence
        val view = first as DivSelectView
        view.setText(optionText)
        val valueUpdater = view.valueUpdater
        // With no valueUpdater, only the displayed text changes and the option's value is never
        // evaluated.
        if (valueUpdater != null) {
            valueUpdater.invoke(
                ((third as DivSelect).options[index] as DivSelectOption).value
                    .evaluate((fourth as BindingContext).resolver)
            )
        }
        return Unit
    }

    /**
     * The size and unit are evaluated once and used twice: first converted to pixels for the line
     * height, then applied as the font size.
     */
    private fun applySelectFontSize(p1: Any?): Any {
        val sizeExpression = first as Expression
        val resolver = second as ExpressionResolver
        val fontSize = (sizeExpression.evaluate(resolver) as Number).toLong()
        val unit = (third as DivSelect).fontSizeUnit.evaluate(resolver) as DivSizeUnit
        val view = fourth as DivSelectView
        val displayMetrics = view.resources.displayMetrics
        view.setLineHeight(DivViewUtils.fontSizeToPx(fontSize, displayMetrics, unit))
        DivViewUtils.applyFontSize(view, fontSize, unit)
        return Unit
    }

    /**
     * The select style is bound by the DivSelectBinder in first, which receives the view, the
     * DivSelect model and the resolver.
     */
    private fun bindSelectStyle(p1: Any?): Any {
        val select = third as DivSelect
        val resolver = fourth as ExpressionResolver
        (first as DivSelectBinder).bindStyle(second as DivSelectView, select, resolver)
        return Unit
    }

    /**
     * The angle is evaluated as a number and truncated to Long, and the colors are evaluated as a
     * list before both go to DivTextBinder.applyGradient.
     */
    private fun applyTextGradient(p1: Any?): Any {
        val gradient = third as DivTextGradient
        val angleExpression = gradient.angle
        val resolver = fourth as ExpressionResolver
        val angle = (angleExpression.evaluate(resolver) as Number).toLong()
        val colors = gradient.colors.evaluateList(resolver)
        (first as DivTextBinder).applyGradient(second as DivLineTextView, angle, colors)
        return Unit
    }

    /**
     * The font family and the numeric weight are both optional and become null when absent, while
     * the named font weight is always evaluated. The typeface provider is called with all three
     * values.
     */
    private fun applyTypeface(p1: Any?): Any {
        val text = third as DivText
        val fontFamily = text.fontFamily
        val resolver = fourth as ExpressionResolver
        val family = if (fontFamily != null) fontFamily.evaluate(resolver) as String? else null
        val weight = text.fontWeight.evaluate(resolver) as DivFontWeight
        val weightValue = text.fontWeightValue
        val weightNumber = if (weightValue != null) weightValue.evaluate(resolver) as Long? else null
        val typeface = ((first as DivTextBinder).typefaceProvider as io.sentry.internal.debugmeta.c_2)
            .n(family, weight, weightNumber)
        (second as DivLineTextView).setTypeface(typeface)
        return Unit
    }

    /**
     * Container styling is delegated entirely to the ContainerStyleBinder, which receives the
     * view, the style and the BindingContext.
     */
    private fun applyContainerStyle(p1: Any?): Any {
        val style = third as DivContainerStyle
        val context = fourth as BindingContext
        (first as ContainerStyleBinder).applyStyle(second as DivContainerView, style, context)
        return Unit
    }

    /**
     * Orientation 0 means horizontal and 1 means vertical, matching ViewPager2's constants. The
     * pager paddings are converted to pixels and, together with the page extent and item spacing,
     * feed one PageItemDecoration. The offscreen limit and page transformer are set afterwards.
     */
    private fun bindPager(p1: Any?): Any {
        val pager = first as DivPager
        val orientationExpression = pager.orientation
        val resolver = second as ExpressionResolver
        val isHorizontal = orientationExpression.evaluate(resolver) == DivPagerOrientation.HORIZONTAL
        val orientation = if (isHorizontal) 0 else 1
        val view = third as DivPagerView
        view.setOrientation(orientation)
        val displayMetrics = view.resources.displayMetrics
        val viewPager = view.viewPager
        // Start and end insets swap sides in right-to-left layouts
        val startMetrics = view.resources.displayMetrics
        val startRtl = DivViewUtils.isRtl(view)
        // In a horizontal RTL pager the start inset comes from the end value, and in a horizontal
        // LTR pager from the start value. A vertical pager, or a missing value on the chosen side,
        // falls back to left; for example, horizontal RTL with end null uses left.
        val paddings = pager.paddings
        val startPadding: Float
        if (paddings == null) {
            startPadding = 0.0f
        } else {
            val end = paddings.end
            val start = paddings.start
            startPadding = if (isHorizontal && startRtl && end != null) {
                DivViewUtils.dpToPxFloat(end.evaluate(resolver) as Long?, startMetrics)
            } else if (isHorizontal && !startRtl && start != null) {
                DivViewUtils.dpToPxFloat(start.evaluate(resolver) as Long?, startMetrics)
            } else {
                DivViewUtils.dpToPxFloat(paddings.left.evaluate(resolver) as Number, startMetrics)
            }
        }
        val endMetrics = view.resources.displayMetrics
        val endRtl = DivViewUtils.isRtl(view)
        val endPadding: Float
        if (paddings == null) {
            endPadding = 0.0f
        } else {
            val start = paddings.start
            val end = paddings.end
            // This mirrors the start side: horizontal RTL reads start, horizontal LTR reads end,
            // and every other case uses right.
            endPadding = if (isHorizontal && endRtl && start != null) {
                DivViewUtils.dpToPxFloat(start.evaluate(resolver) as Long?, endMetrics)
            } else if (isHorizontal && !endRtl && end != null) {
                DivViewUtils.dpToPxFloat(end.evaluate(resolver) as Long?, endMetrics)
            } else {
                DivViewUtils.dpToPxFloat(paddings.right.evaluate(resolver) as Number, endMetrics)
            }
        }
        val topValue = paddings?.top?.evaluate(resolver) as Long?
        val topPadding = DivViewUtils.dpToPxFloat(topValue, displayMetrics)
        val bottomValue = paddings?.bottom?.evaluate(resolver) as Long?
        val bottomPadding = DivViewUtils.dpToPxFloat(bottomValue, displayMetrics)
        // This is the pager's current width or height, which is 0 before the view has been laid
        // out.
        val pageExtent = if (isHorizontal) view.viewPager.width else view.viewPager.height
        val itemSpacing = DivViewUtils.fixedSizeToPx(pager.itemSpacing, displayMetrics, resolver)
        val decoration = PageItemDecoration(
            pager.layoutMode,
            displayMetrics,
            resolver,
            startPadding,
            endPadding,
            topPadding,
            bottomPadding,
            pageExtent,
            itemSpacing,
            orientation
        )
        // Removal runs from the last index down so the remaining indexes stay valid, and clearing
        // first keeps rebinds from stacking one decoration per call.
        val itemDecorationCount = viewPager.itemDecorationCount
        for (index in itemDecorationCount - 1 downTo 0) {
            viewPager.l.removeItemDecorationAt(index)
        }
        viewPager.l.addItemDecoration(decoration)
        // Neighbour pages are visible when a page is narrower than 100 percent or a neighbour
        // width above 0 is set; for example, a percentage of 80 gives true and 100 gives false.
        // Any other layout mode type throws.
        val needsOffscreenPage = when (val layoutMode = pager.layoutMode) {
            is PageSizeMode ->
                (layoutMode.pageSize.percentage.value.evaluate(resolver) as Number).toDouble() < 100.0
            is NeighbourPageSizeMode ->
                (layoutMode.neighbourPageSize.neighbourWidth.value.evaluate(resolver) as Number).toLong() > 0L
            else -> throw NoWhenBranchMatchedException()
        }
        // The limit is only raised to 1 when needed and is never lowered here. Skipping an equal
        // value avoids the relayout that setting offscreenPageLimit triggers.
        if (needsOffscreenPage && view.viewPager.offscreenPageLimit != 1) {
            view.viewPager.offscreenPageLimit = 1
        }
        val transformers = fourth as SparseArray<*>
        // A new transformer replaces the previous one on every bind and receives the transformers
        // SparseArray from fourth.
        view.setPageTransformer(DivPageTransformer(view, pager, resolver, transformers))
        return Unit
    }

    /**
     * Each field updates only when its payload key is present, but the click and long-click
     * listeners are reattached on every call. The placeholder image is set before the avatar load
     * so the previous item's picture is not shown while loading.
     */
    private fun bindProfile(p1: Any?): Any {
        val list = p1 as List<*>
        val pictureChanged = Payloads.contains("PAYLOAD_PICTURE_URL", list)
        val binding = first as ItemOverviewProfileBinding
        val holder = second as ModelItemViewHolder
        if (pictureChanged) {
            val avatar = binding.avatar
            avatar.setImageResource(2131231184)
            androidx.appcompat.app.a_2.J(avatar, (holder.item as ProfileItem).pictureUrl)
        }
        if (Payloads.contains("PAYLOAD_USERNAME", list)) {
            val username = binding.username
            username.setText((holder.item as ProfileItem).username)
            // The username is forced visible whenever it is rebound, whatever its earlier
            // visibility was.
            username.visibility = 0
        }
        if (Payloads.contains("PAYLOAD_IS_DELETE_MODE", list)) {
            binding.deleteIcon.visibility = if ((holder.item as ProfileItem).isDeleteMode) 0 else 8
        }
        val root = binding.root
        val clickHandler = third as ProfileClickHandler
        AppUtils.setClickListener(root, 0L, ItemClickCallback(15, clickHandler, holder), 3)
        val longClickHandler = fourth as ProfileLongClickHandler
        root.setOnLongClickListener(ProfileLongClickListener(longClickHandler, 0))
        return Unit
    }

    /**
     * This matches bindProfile but reads a ProfileHistoryItem, and it passes 16 to
     * ItemClickCallback and 1 to ProfileLongClickListener where bindProfile passes 15 and 0.
     */
    private fun bindProfileHistory(p1: Any?): Any {
        val list = p1 as List<*>
        val pictureChanged = Payloads.contains("PAYLOAD_PICTURE_URL", list)
        val binding = first as ItemOverviewProfileBinding
        val holder = second as ModelItemViewHolder
        if (pictureChanged) {
            val avatar = binding.avatar
            avatar.setImageResource(2131231184)
            androidx.appcompat.app.a_2.J(avatar, (holder.item as ProfileHistoryItem).pictureUrl)
        }
        if (Payloads.contains("PAYLOAD_USERNAME", list)) {
            val username = binding.username
            username.setText((holder.item as ProfileHistoryItem).username)
            username.visibility = 0
        }
        if (Payloads.contains("PAYLOAD_IS_DELETE_MODE", list)) {
            binding.deleteIcon.visibility = if (!(holder.item as ProfileHistoryItem).isDeleteMode) 8 else 0
        }
        val root = binding.root
        val clickHandler = third as ProfileClickHandler
        AppUtils.setClickListener(root, 0L, ItemClickCallback(16, clickHandler, holder), 3)
        val longClickHandler = fourth as ProfileLongClickHandler
        root.setOnLongClickListener(ProfileLongClickListener(longClickHandler, 1))
        return Unit
    }

    /**
     * Here first holds the insets, second the view, third the resolver and fourth the display
     * metrics, and each edge is converted from dp to pixels. When start or end is present, the
     * paddings are applied as relative values and left and right are ignored; for example, start 8
     * with end null passes the evaluated start and a null end to dpToPx.
     */
    private fun applyPaddings(p1: Any?): Any {
        val insets = first as DivEdgeInsets
        val start = insets.start
        val bottom = insets.bottom
        val top = insets.top
        val end = insets.end
        val view: View = second as PaddedDivView
        val metrics = fourth as DisplayMetrics
        val resolver = third as ExpressionResolver
        // With neither start nor end set, left and right are applied as physical paddings, so
        // they keep their sides in RTL.
        if (start == null && end == null) {
            val leftPx = DivViewUtils.dpToPx(insets.left.evaluate(resolver) as Long?, metrics)
            val topPx = DivViewUtils.dpToPx(top.evaluate(resolver) as Long?, metrics)
            val rightPx = DivViewUtils.dpToPx(insets.right.evaluate(resolver) as Long?, metrics)
            val bottomPx = DivViewUtils.dpToPx(bottom.evaluate(resolver) as Long?, metrics)
            view.setPadding(leftPx, topPx, rightPx, bottomPx)
        } else {
            val startValue = if (start != null) start.evaluate(resolver) as Long? else null
            val startPx = DivViewUtils.dpToPx(startValue, metrics)
            val topPx = DivViewUtils.dpToPx(top.evaluate(resolver) as Long?, metrics)
            val endPx = DivViewUtils.dpToPx(if (end != null) end.evaluate(resolver) as Long? else null, metrics)
            val bottomPx = DivViewUtils.dpToPx(bottom.evaluate(resolver) as Long?, metrics)
            view.setPaddingRelative(startPx, topPx, endPx, bottomPx)
        }
        return Unit
    }
}
