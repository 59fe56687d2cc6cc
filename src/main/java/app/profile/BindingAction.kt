/*
 * Packs many list-item bindings, widget styling steps and callbacks into one function object. The
 * three stored operands and an integer kind decide which branch of invoke runs. Each secondary
 * constructor fixes the kind for one use, while the primary constructor takes any kind directly.
 * invoke casts the operands to the types its branch expects, so a kind paired with the wrong
 * operands fails with ClassCastException when it is invoked, not when it is built. Most branches
 * return Unit; kind 7 returns a Boolean, and any kind without its own branch falls through to the
 * tab-title styling branch.
 */
package app.profile

import actions.RetryAction
import adaptersource.MenuAdapterSource
import adclick.ClickErrorType
import adclickfailure.ClickFailure
import app.bidding.AdImpressionTracker
import ads.ClickErrorNotifier
import ads.Logger2
import ads.MainThreadRunner
import ads.TrackingEvent
import ads.UiPoster
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.k_2
import binders.ItemAdapterHolder
import app.dispatch2.LambdaDispatcher
import callbacks.ItemSelectCallback
import callbacks.SelectionCallback
import channelsupport.UndeliveredElements
import posts.ClickHandler
import collectionutils.ArrayUtils
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ItemDownloadsWorkerInfoBinding
import com.vellator.instasave.databinding.ItemErrorBinding
import com.vellator.instasave.databinding.ItemHelpMenuBinding
import com.vellator.instasave.databinding.ItemNotificationBinding
import com.vellator.instasave.databinding.ItemOverviewPostMediaBinding
import com.vellator.instasave.databinding.ItemOverviewStoriesBinding
import com.vellator.instasave.databinding.ItemOverviewStoryBinding
import com.vellator.instasave.databinding.ItemProfileHighlightBinding
import com.vellator.instasave.databinding.ItemSearchBinding
import com.vellator.instasave.databinding.ItemWelcomeBenefitsBinding
import common.ClickErrorPayload
import common.CustomViewHolder
import common.StyleApplier
import common.ViewAppearance
import coroutinesupport.CoroutineHelper
import customview.CustomViewAdapter
import app.bindingitem.ItemConfig
import app.bindingitem.ModelItemHolder
import divmodel.AlignedContainer
import divmodel.CustomDiv
import divmodel.HorizontalAlignment
import divmodel.IndicatorDiv
import divmodel.InputSpec
import divmodel.ItemsSpec
import divmodel.SeparatorSpec
import divmodel.SizeUnit
import divmodel.StyleSpec
import divmodel.TabTitleStyle
import divmodel.TabsSpec
import divmodel.TextDiv
import divmodel.VerticalAlignment
import divview.DivElement
import divview.DivHostView
import downloads.WorkerInfo
import errormessage.ErrorMessage
import dialog.ActionCallback
import dialog.DialogModel
import errortext.ErrorMessages
import expression.ExpressionList
import expression.ExpressionResolver
import filter.RecordFilter
import gallery.GalleryAdapter
import helpmenu.HelpMenuItem
import app.quanofen.HelpMenuActionLambda
import app.download.ProfileActionHandler2
import io.sentry.android.replay.q_2
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.UndeliveredElementException
import listeners.ClickCallback
import media2.LocalMediaLink
import media2.ResourceEntry
import mediatype.MediaKind
import app.notifications.NotificationsClickLambda
import notifications.NotificationItem
import app.items.ErrorItemBinder
import app.items.OverviewCallback
import overview.StoriesRecycler
import overview.StoryBindingFactories
import overview.StoryListLambdas
import app.actions2.ActionHandler2
import feeditems.MediaItem
import overviewitems.OverviewErrorItem
import overviewitems.StoryItem
import pager.PagerItemsAdapter
import records.CursorRecord
import records.RecordRepository
import search.ListItem
import app.search.SearchActions
import sql.CursorSource
import styling.ViewStyling
import tabs.TabsStyling
import tabviews.TabTitlesLayout
import ui.ViewInflater
import app.util2.MiscHelper
import welcome.WelcomeBenefitsItem
import app.welcome.WelcomeSetupLambda
import widgets.DivWidgetView
import widgets.FlowContainerView
import widgets.GalleryView
import widgets.InputView
import widgets.LinearContainerView
import widgets.PagerView
import widgets.StyledView
import widgets.TabsLayoutView
import widgets.TextContainerView

/**
 * primary, secondary and tertiary hold untyped operands whose meaning depends on kind, and invoke
 * gives them their types. For example, kind 0 reads them as a highlight binding, an item holder
 * and a profile action handler.
 */
class BindingAction(
	val primary: Any?,
	val secondary: Any?,
	val tertiary: Any?,
	val kind: Int
) : (Any?) -> Any? {

	/**
	 * Builds kind 1, which binds a dialog-style error item. The function is later wrapped in an
	 * ActionCallback that receives the error view's action clicks.
	 */
	constructor(binding: ItemErrorBinding, holder: ModelItemHolder, function: (Any?) -> Any?) : this(binding, holder, function, 1)

	// The first argument is not stored.
	constructor(owner: Any?, view: View, secondary: Any?, tertiary: Any?, kind: Int) : this(view, secondary, tertiary, kind)

	/**
	 * Builds kind 5: when invoked, the expression list is evaluated with the resolver and the
	 * result goes to the function.
	 */
	constructor(function: (Any?) -> Any?, expressions: ExpressionList, resolver: ExpressionResolver) : this(function, expressions, resolver, 5)

	// The first resolver is not stored.
	constructor(separator: SeparatorSpec?, resolver: ExpressionResolver, container: LinearContainerView, dividerResolver: ExpressionResolver) : this(separator, container, dividerResolver, 15)

	/**
	 * The argument is read only by kinds 7, 8, 9, 12, 16, 25 and 26; the other branches use just
	 * the stored operands.
	 */
	override fun invoke(arg: Any?): Any? {
		// Unit is the common return value for all branches except kind 7.
		val done = Unit
		val second = secondary
		val third = tertiary
		val first = primary
		return when (kind) {
			0 -> {
				val binding = first as ItemProfileHighlightBinding
				val cover = binding.ivCover
				val holder = second as ModelItemHolder
				// The cover URL comes from the holder's item cast to HighlightItem, so the holder
				// must carry that item type.
				androidx.appcompat.app.a_2.M(cover, (holder.item as HighlightItem).coverUrl)
				val title = (holder.item as HighlightItem).title
				binding.tvTitle.text = title
				val root = binding.root
				// A click on the whole row goes to the profile action handler through ClickHandler
				// case 2, which also gets the holder.
				ViewInflater.setDebouncedClickListener(root, 0L, ClickHandler(2, third as ProfileActionHandler2, holder), 3)
				done
			}

			1 -> {
				val binding = first as ItemErrorBinding
				val titleView = binding.tvTitle
				val holder = second as ModelItemHolder
				titleView.text = (holder.item as DialogModel).title
				// A null title hides the view entirely instead of leaving an empty line.
				titleView.visibility = if ((holder.item as DialogModel).title != null) View.VISIBLE else View.GONE
				val message = (holder.item as DialogModel).message
				val context = holder.context
				// The message is either a string resource, resolved through the holder's context,
				// or literal text. Any other ErrorMessage subtype makes the branch throw.
				val string = if (message is ErrorMessage.Res) {
					context.getString(ErrorMessages.stringRes(message))
				} else {
					if (message !is ErrorMessage.Text) {
						throw NoWhenBranchMatchedException()
					}
					message.text
				}
				val actions = (holder.item as DialogModel).actions
				// The tertiary function is wrapped so the error view's action buttons call back
				// into it.
				val callback = ActionCallback(0, third as (Any?) -> Any?)
				binding.errorView.show(string, actions, callback)
				done
			}

			4 -> {
				val binding = first as ItemSearchBinding
				val avatar = binding.ivAvatar
				val holder = second as ModelItemHolder
				androidx.appcompat.app.a_2.M(avatar, (holder.item as ListItem).avatarUrl)
				val title = (holder.item as ListItem).title
				binding.tvTitle.text = title
				val subtitle = (holder.item as ListItem).subtitle
				binding.tvSubtitle.text = subtitle
				val root = binding.root
				// Row clicks are sent to the search actions through ClickHandler case 6.
				ViewInflater.setDebouncedClickListener(root, 0L, ClickHandler(6, third as SearchActions, holder), 3)
				done
			}

			5 -> {
				// The list is evaluated fresh on every invoke, so the function always receives
				// values for the resolver's current state.
				val list = (second as ExpressionList).evaluate(third as ExpressionResolver)
				(first as (Any?) -> Any?).invoke(list)
				done
			}

			7 -> {
				val node = arg as io.sentry.android.replay.viewhierarchy.f_2
				// Only nodes whose flag d is set and whose a and b are both positive are painted;
				// every other node returns true without drawing.
				if (node.d && node.a > 0 && node.b > 0) {
					// A node without bounds stops the branch with false, the only non-true result
					// of this kind.
					val bounds = node.e ?: return false
					val recorder = first as q_2
					// For this node type the mask color is sampled from the screenshot: the bounds
					// are mapped through the recorder's matrix and rounded back to integers.
					val pair = if (node is io.sentry.android.replay.viewhierarchy.d_2) {
						val rects = io.sentry.config.a_2.o(bounds)
						val rect = Rect(bounds)
						val scaled = RectF(rect)
						((recorder.m as Lazy<*>).value as Matrix).mapRect(scaled)
						scaled.round(rect)
						val canvas = (recorder.l as Lazy<*>).value as Canvas
						// Drawing the source region into a 1×1 destination squeezes the whole
						// region into one pixel, which is then read back as the mask color.
						val pixelRect = Rect(0, 0, 1, 1)
						canvas.drawBitmap(second as Bitmap, rect, pixelRect, null)
						// The pixel is read from the bitmap held by recorder.k, not from the
						// source bitmap.
						val color = ((recorder.k as Lazy<*>).value as Bitmap).getPixel(0, 0)
						Pair(rects, color)
					} else if (node is io.sentry.android.replay.viewhierarchy.e_2) {
						// For this node type, the mask follows the laid-out lines when g is
						// present; otherwise it covers the whole bounds.
						val layout = node.g
						// The layout's dominant color wins over the node's own text color.
						val color: Int = layout?.h() ?: node.h ?: Color.BLACK
						val rects: List<*>
						if (layout == null) {
							rects = io.sentry.config.a_2.o(bounds)
						} else {
							// One rectangle is built per line, so a three-line label gives three
							// masks instead of one box over blank space.
							val lineRects = ArrayList<Rect>()
							val lineCount = layout.o()
							for (line in 0 until lineCount) {
								val start = layout.d(line, layout.f(line)).toInt()
								val ellipsisCount = layout.r(line)
								val lineEnd = layout.p(line)
								// When r(line) is positive, the end offset is p(line) − r(line) +
								// 1; with no r count it is p(line) itself.
								var end = layout.d(line, lineEnd - ellipsisCount + (if (ellipsisCount > 0) 1 else 0)).toInt()
								// If the computed end is 0 on a line that has content, the end
								// falls back to the position at index lineEnd − 1 plus one pixel,
								// so the line still gets a non-empty width.
								if (end == 0 && lineEnd > 0) {
									end = layout.d(line, lineEnd - 1).toInt() + 1
								}
								val top = layout.c(line)
								val bottom = layout.k(line)
								val rect = Rect()
								// The rect is placed using the node's bounds plus the offsets i
								// and j. Example: bounds.left 100, i 8, start 0, end 50 gives left
								// 108 and right 158.
								rect.left = bounds.left + node.i + start
								rect.right = end - start + rect.left
								rect.top = bounds.top + node.j + top
								rect.bottom = bottom - top + rect.top
								lineRects.add(rect)
							}
							rects = lineRects
						}
						val textColor = color
						Pair(rects, textColor)
					} else {
						// Other node types are masked with one black area over their bounds.
						val rects = io.sentry.config.a_2.o(bounds)
						val color = Color.BLACK
						Pair(rects, color)
					}
					// The pair is untyped here, so both parts are cast back before use.
					val maskRects = pair.first as List<Rect>
					val maskColor = (pair.second as Number).toInt()
					((recorder.j as Lazy<*>).value as Paint).color = maskColor
					// Each rect is drawn as a rounded rectangle with a radius of 10 on the
					// tertiary canvas.
					for (rect in maskRects) {
						val area = RectF(rect)
						val paint = (recorder.j as Lazy<*>).value as Paint
						(third as Canvas).drawRoundRect(area, 10.0f, 10.0f, paint)
					}
				}
				// True marks the node as handled even when nothing was drawn.
				true
			}

			8 -> {
				val source = arg as CursorSource
				val cursor: Cursor = source.cursor()
				// An empty cursor, or one that cannot move to its first row, skips the loop, so
				// the set is left unchanged.
				if (cursor.count != 0 && cursor.moveToFirst()) {
					do {
						val record = CursorRecord(first as RecordRepository, cursor)
						// Only rows the filter accepts add their key. The set ignores duplicate
						// keys and keeps first-seen order.
						if ((second as RecordFilter).invoke(record) as Boolean) {
							(third as LinkedHashSet<Any?>).add(record.key)
						}
						// Each record is flagged as consumed after the filter runs, whether or not
						// it matched.
						record.consumed = true
					} while (cursor.moveToNext())
				}
				done
			}

			9 -> {
				val list = arg as List<*>
				// The argument is a payload list from a partial rebind. Each payload key refreshes
				// only its own views.
				val hasProgress = MiscHelper.hasPayload("PAYLOAD_PROGRESS", list)
				val binding = first as ItemDownloadsWorkerInfoBinding
				val holder = second as ModelItemHolder
				if (hasProgress) {
					val progressView = binding.tvProgress
					progressView.text = (holder.item as WorkerInfo).progressText
					progressView.visibility = if ((holder.item as WorkerInfo).showProgress) View.VISIBLE else View.GONE
				}
				if (MiscHelper.hasPayload("PAYLOAD_TITLE", list)) {
					binding.tvTitle.text = (holder.item as WorkerInfo).title
				}
				if (MiscHelper.hasPayload("PAYLOAD_SUBTITLE", list)) {
					binding.tvSubtitle.text = (holder.item as WorkerInfo).subtitle
				}
				if (MiscHelper.hasPayload("PAYLOAD_MESSAGE", list)) {
					val messageView = binding.tvMessage
					messageView.text = (holder.item as WorkerInfo).message
					// The message view is hidden when the message is null and shown otherwise,
					// even when the text is empty.
					messageView.visibility = if ((holder.item as WorkerInfo).message == null) View.GONE else View.VISIBLE
				}
				// The click listener is attached only when the payload list is empty, so partial
				// updates keep the listener already set.
				if (list.isEmpty()) {
					binding.root.setOnClickListener(ClickHandler(10, third as ItemSelectCallback, holder))
				}
				done
			}

			11 -> {
				// The function is called with secondary as its argument. Any
				// UndeliveredElementException that comes back is passed to the tertiary coroutine
				// context's handler instead of being thrown here.
				val exception: UndeliveredElementException? = UndeliveredElements.callCatching(first as (Any?) -> Any?, second, null)
				if (exception != null) {
					CoroutineHelper.handleException(third as CoroutineContext, exception)
				}
				done
			}

			12 -> {
				// The argument is the ad unit whose click failed. failure and url come from the
				// stored operands.
				val adUnit = arg as UiPoster
				val failure = second as ClickFailure
				val impressionHolder = adUnit.impressionHolder
				val url = first as String
				val reported: Unit?
				if (impressionHolder != null) {
					// With an impression present, the failure is tracked by name. If a reporter
					// exists, it also reports an invalid-URL error and notifies the click listener
					// on the main thread.
					val tracker = impressionHolder.tracker
					val impressionId = tracker.ad.impressionId
					val owner = tracker.owner
					owner.track(TrackingEvent.FAILURE, failure.name)
					val reporter = owner.reporter
					if (reporter != null) {
						val errorMessage = "Click error: ${failure.name} url: $url"
						reporter.reportError(TrackingEvent.INVALID_URL_ERROR, errorMessage, impressionId)
						// URI_INVALID and URI_UNRECOGNIZED keep their own error types. Every other
						// failure is reported as INTERNAL.
						val errorType = when (failure) {
							ClickFailure.URI_INVALID -> ClickErrorType.URI_INVALID
							ClickFailure.URI_UNRECOGNIZED -> ClickErrorType.URI_UNRECOGNIZED
							else -> ClickErrorType.INTERNAL
						}
						val payload = ClickErrorPayload(23, errorType, Exception(errorMessage))
						val reporterUnit = reporter.adUnit
						val listener = reporter.listener
						val dispatcher = reporter.dispatcher
						val notifier = ClickErrorNotifier(reporterUnit, listener, impressionId, payload, dispatcher)
						// The notifier is handed to MainThreadRunner, so the listener callback
						// does not run on the calling thread.
						MainThreadRunner.run(notifier)
					}
					reported = done
				} else {
					reported = null
				}
				// reported is null only when the ad unit had no impression holder; that case is
				// logged.
				if (reported == null) {
					Logger2.log("Missing impression on impression click failure callback ", null)
				}
				// The tracker is notified in every case, whether or not an impression was found.
				val message = "Impression click callback for: $url failed with error: $failure"
				(third as AdImpressionTracker).onClickFailure(message)
				done
			}

			13 -> {
				val container = first as AlignedContainer
				val horizontalExpression = container.horizontalAlignment
				val resolver = second as ExpressionResolver
				// Both alignments are evaluated with the same resolver and combined into one
				// gravity value. Kind 14 repeats this for a flow container.
				val horizontalValue = horizontalExpression.evaluate(resolver)
				val vertical = container.verticalAlignment.evaluate(resolver) as VerticalAlignment
				val horizontal = horizontalValue as HorizontalAlignment
				(third as LinearContainerView).setGravity(ViewStyling.gravityOf(horizontal, vertical))
				done
			}

			14 -> {
				val container = first as AlignedContainer
				val horizontalExpression = container.horizontalAlignment
				val resolver = second as ExpressionResolver
				val horizontalValue = horizontalExpression.evaluate(resolver)
				val vertical = container.verticalAlignment.evaluate(resolver) as VerticalAlignment
				val horizontal = horizontalValue as HorizontalAlignment
				(third as FlowContainerView).setGravity(ViewStyling.gravityOf(horizontal, vertical))
				done
			}

			15 -> {
				// A null separator or a separator without a style passes null, which clears the
				// divider drawable.
				val separator = first as SeparatorSpec?
				val style = separator?.style
				val container = second as LinearContainerView
				val drawable: Drawable? = if (style != null) {
					val displayMetrics = container.resources.displayMetrics
					ViewStyling.toDrawable(style, displayMetrics, third as ExpressionResolver)
				} else {
					null
				}
				container.setDividerDrawable(drawable)
				done
			}

			16 -> {
				// The argument is the custom view; the holder's adapter binds it to the custom div
				// inside the host view.
				val view = arg as View
				((first as CustomViewHolder).adapter as CustomViewAdapter).bindView(view, second as CustomDiv, third as DivHostView)
				done
			}

			17 -> {
				// The indicator's style is applied to the widget along with the div element.
				val indicator = third as IndicatorDiv
				val element = second as DivElement
				ViewAppearance.apply(first as DivWidgetView, element, indicator.style)
				done
			}

			18 -> {
				val style = third as StyleSpec
				StyleApplier.apply(first as StyledView, second as ExpressionResolver, style)
				done
			}

			19 -> {
				val textDiv = first as TextDiv
				val fontSizeExpression = textDiv.fontSize
				val resolver = second as ExpressionResolver
				// The font size is evaluated as a Long and clamped into the Int range. Example:
				// 3,000,000,000 shifted right by 31 is 1, so it becomes Int.MAX_VALUE;
				// −3,000,000,000 gives −2, so it becomes Int.MIN_VALUE; 16 gives 0, so it stays
				// 16.
				val longValue = (fontSizeExpression.evaluate(resolver) as Number).toLong()
				val highBits = longValue shr 31
				val fontSize = if (highBits != 0L && highBits != -1L) {
					if (longValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
				} else {
					longValue.toInt()
				}
				val sizeUnit = textDiv.fontSizeUnit.evaluate(resolver) as SizeUnit
				val textView = third as TextContainerView
				ViewStyling.applyFontSize(textView, fontSize, sizeUnit)
				// Letter spacing is applied after the font size and uses the same clamped size.
				ViewStyling.applyLetterSpacing(textView, (textDiv.letterSpacing.evaluate(resolver) as Number).toDouble(), fontSize)
				done
			}

			20 -> {
				val resolver = third as ExpressionResolver
				k_2.p(first as InputView, second as InputSpec, resolver)
				done
			}

			21 -> {
				// The items spec is passed on only when the gallery already has an adapter. Kind
				// 23 does the same check on the pager's adapter.
				if (((first as GalleryView).adapter as GalleryAdapter?) != null) {
					val element = third as DivElement
					com.bumptech.glide.d_2.e(second as ItemsSpec, element.resolver)
				}
				done
			}

			23 -> {
				if (((first as PagerView).viewPager.adapter as PagerItemsAdapter?) != null) {
					val element = third as DivElement
					com.bumptech.glide.d_2.e(second as ItemsSpec, element.resolver)
				}
				done
			}

			// The error view's actions go to the action handler through ErrorItemBinder case 0.
			24 -> {
				(first as ItemErrorBinding).errorView.showMessage(((second as ModelItemHolder).item as OverviewErrorItem).message, ErrorItemBinder(third as ActionHandler2, 0))
				done
			}

			25 -> {
				val list = arg as List<*>
				val empty = list.isEmpty()
				val binding = first as ItemOverviewPostMediaBinding
				val holder = second as ModelItemHolder
				// An empty payload list means a full bind: the preview and video badge are
				// refreshed only then. A null or empty preview URL falls back to a fixed drawable.
				if (empty) {
					val previewUrl = (holder.item as MediaItem).media.previewUrl
					val preview = binding.ivPreview
					if (previewUrl != null && previewUrl.length != 0) {
						androidx.appcompat.app.a_2.M(preview, previewUrl)
					} else {
						preview.setImageResource(2131231184)
					}
					binding.ivVideo.visibility = if ((holder.item as MediaItem).media.type == MediaKind.VIDEO) View.VISIBLE else View.GONE
				}
				// The selection badge and click listener are refreshed on every bind, including
				// partial ones.
				binding.ivSelected.visibility = if ((holder.item as MediaItem).isSelected) View.VISIBLE else View.GONE
				val root = binding.root
				ViewInflater.setDebouncedClickListener(root, 0L, ClickHandler(17, third as OverviewCallback, holder), 3)
				done
			}

			26 -> {
				// The argument is the holder of the stories row. Two adapter sources are built for
				// it, each with a single item config: one for stories and one for the add entry.
				val holder = arg as ModelItemHolder
				val binding = ItemOverviewStoriesBinding.bind(holder.view)
				val bindStory = StoryListLambdas.bindStory
				val inflateStory = StoryBindingFactories.inflateStory
				val storyConfigs = arrayOf(ItemConfig(2131558729, R.id.itemOverviewStory, StoryListLambdas.isStoryItem, inflateStory, null, bindStory))
				val storiesSource = MenuAdapterSource(ArrayUtils.asList(storyConfigs))
				val addOptions = StoryListLambdas.addItemOptions
				// Only the add entry binds through the stored selection callback, with
				// LambdaDispatcher case 14.
				val bindAdd = LambdaDispatcher(first as ItemSelectCallback, 14)
				val inflateAdd = StoryBindingFactories.inflateAdd
				val addConfigs = arrayOf(ItemConfig(2131558726, R.id.highlightAdd, StoryListLambdas.isAddItem, inflateAdd, addOptions, bindAdd))
				val addSource = MenuAdapterSource(ArrayUtils.asList(addConfigs))
				val storiesAdapter = MiscHelper.adapterOf(storiesSource)
				val addAdapter = MiscHelper.adapterOf(addSource)
				// Both adapters and their sources are handed to one ItemAdapterHolder, along with
				// the selection and item callbacks, so the nested lists are driven together.
				holder.bind(ItemAdapterHolder(binding, holder, second as SelectionCallback, storiesAdapter, storiesSource, addAdapter, addSource, third as ItemSelectCallback, 1))
				// A recycle hook is registered so the row can clean up when its view is recycled.
				holder.onViewRecycled(StoriesRecycler.onRecycled)
				done
			}

			27 -> {
				val holder = second as ModelItemHolder
				val length = (holder.item as StoryItem).coverUrl.length
				val binding = first as ItemOverviewStoryBinding
				// An empty cover URL skips image loading, so whatever cover the view already holds
				// stays in place.
				if (length > 0) {
					androidx.appcompat.app.a_2.M(binding.ivCover, (holder.item as StoryItem).coverUrl)
				}
				binding.tvTitle.text = (holder.item as StoryItem).title
				val root = binding.root
				ViewInflater.setDebouncedClickListener(root, 0L, ClickHandler(19, third as ItemSelectCallback, holder), 3)
				done
			}

			28 -> {
				val tabs = first as TabsSpec
				val titleStyle = tabs.tabTitleStyle ?: TabsStyling.defaultTitleStyle
				val paddings = titleStyle.paddings
				val resolver = second as ExpressionResolver
				val lineHeight = titleStyle.lineHeight
				// Without an explicit line height, the text height is the font size times 1.3,
				// truncated.
				val textHeight = if (lineHeight != null) {
					(lineHeight.evaluate(resolver) as Number).toLong()
				} else {
					((titleStyle.fontSize.evaluate(resolver) as Number).toFloat() * 1.3f).toLong()
				}
				// The title height adds the style paddings and then the outer title paddings.
				// Example: font size 12 gives 15, plus 6 + 6 padding and 0 + 0 outer padding, for
				// 27.
				val withTop = (paddings.top.evaluate(resolver) as Number).toLong() + textHeight
				val withBottom = (paddings.bottom.evaluate(resolver) as Number).toLong() + withTop
				val titlePaddings = tabs.titlePaddings
				val withOuterTop = (titlePaddings.top.evaluate(resolver) as Number).toLong() + withBottom
				val total = (titlePaddings.bottom.evaluate(resolver) as Number).toLong() + withOuterTop
				val view: View = third as TabTitlesLayout
				val displayMetrics = view.resources.displayMetrics
				val layoutParams: ViewGroup.LayoutParams = view.layoutParams
				val height: Long? = total
				// The total is converted with the view's display metrics and written straight into
				// its existing layout params.
				layoutParams.height = ViewStyling.dpToPx(height, displayMetrics)
				done
			}

			else -> {
				// Kinds 2, 3, 6, 10, 22 and any unlisted value reach this branch, so their first
				// operand must be a TabsLayoutView.
				val titleLayout = (first as TabsLayoutView).titleLayout
				// A null style falls back to the shared default title style.
				val style = third as TabTitleStyle?
				val titleStyle = style ?: TabsStyling.defaultTitleStyle
				TabsStyling.applyTitleStyle(titleLayout, second as ExpressionResolver, titleStyle)
				done
			}
		}
	}
}
