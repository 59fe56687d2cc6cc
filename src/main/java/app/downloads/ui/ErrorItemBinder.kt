/*
 * Implements several one-argument callbacks in one class. The variant decides how the six captured
 * values are cast and used, so callers must place them where the chosen branch expects. Variant 0
 * fills an error row of the downloads list from the holder's ErrorItemModel and wires its buttons
 * to ActionClickListener and CallbackClickListener. Variants 1 to 3 forward to a renderer, a
 * background binder or ApiClient. Variant 4 reloads a GIF when its URL changes, and the last
 * branch applies evaluated width and height to a view. A wrong cast fails with ClassCastException
 * only when the callback runs.
 */
package app.downloads.ui

import actions.ActionItem
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.k_2
import app.bindingitem.ModelItemHolder
import app.download.dao.ImageBinding
import app.download.dao.ViewHolderBinding
import app.downloads.ActionHandler
import app.main.HomeActionLambda
import app.util2.ImageLoader
import client.ApiClient
import com.google.android.material.button.MaterialButton
import com.vellator.instasave.databinding.ItemDownloadsErrorBinding
import divmodel.DivBase
import divmodel.DivBorder
import divmodel.DivImageStyle
import divmodel.DivSizeUnit
import divmodel.DivTextStyle
import divmodel.DivVariableBinding
import divrender.DivElement
import divrender.ElementContext
import divrender.ViewRenderer
import divview.DivImageView
import divview.DivView
import expression.Expression
import expression.ExpressionResolver
import imagecallback.GifCallback
import imagecallback.ImageCallback
import imagescope.ImageScope
import java.io.File
import kotlin.jvm.internal.Lambda
import media.ErrorItemModel
import renderer.ViewRendererHolder
import sizing.SizeHolder
import textutil.TextFormatter
import viewutil.ViewInflater

/**
 * One-argument callbacks selected by [variant]; the meaning of the captured values
 * depends on the variant. Variant 0 binds an error item of the downloads list.
 */
class ErrorItemBinder(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val variant: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        // Only variant 1 and the last branch read arg; the others ignore it.
        return when (variant) {
            0 -> {
                val holder = second as ModelItemHolder
                // first is the row's view binding and second its holder, whose item must be an
                // ErrorItemModel.
                val previewPath = (holder.getItem() as ErrorItemModel).previewPath
                val binding = first as ItemDownloadsErrorBinding
                val imagePreview = binding.imagePreview
                // A null preview path shows a fixed drawable instead, so a recycled row never
                // keeps the previous item's image.
                if (previewPath != null) {
                    androidx.appcompat.app.a_2.I(imagePreview, File(previewPath), null, null)
                } else {
                    imagePreview.setImageResource(2131231372)
                }
                binding.textTitle.setText((holder.getItem() as ErrorItemModel).title)
                val subtitle = (holder.getItem() as ErrorItemModel).subtitle
                binding.textSubtitle.setText(subtitle)
                val errorMessage = (holder.getItem() as ErrorItemModel).errorMessage
                val textError = binding.textError
                textError.setText(errorMessage)
                val message = (holder.getItem() as ErrorItemModel).errorMessage
                // The error text is hidden when the message is null or empty. For example, ""
                // gives GONE and "Timeout" gives VISIBLE.
                textError.visibility = if (!message.isNullOrEmpty()) View.VISIBLE else View.GONE
                val actionsLayout = binding.actionsLayout
                // Clears the buttons of whatever item this holder showed before; without this, a
                // rebound row would keep stacking buttons.
                actionsLayout.removeAllViews()
                for (element in (holder.getItem() as ErrorItemModel).actions) {
                    val action = element as ActionItem
                    // Creates one button per action, inflated from a fixed layout resource, sized
                    // to its text and centred. Its variant-0 ActionClickListener passes the row's
                    // item and this action to third.
                    val button = ViewInflater.inflate(actionsLayout, 2131558929) as MaterialButton
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = Gravity.CENTER
                    button.layoutParams = params
                    button.setText(TextFormatter.format(action))
                    button.setOnClickListener(ActionClickListener(third as HomeActionLambda, holder, action, 0))
                    actionsLayout.addView(button)
                }
                // For example, two actions give two buttons and a visible row, while no actions
                // hide the whole layout.
                actionsLayout.visibility =
                    if ((holder.getItem() as ErrorItemModel).actions.isEmpty()) View.GONE else View.VISIBLE
                // The more button opens the two-entry menu: inside ActionClickListener, fourth
                // becomes the CallbackInvoker handler and fifth the LambdaDispatcher handler.
                val menuListener = ActionClickListener(fourth as ActionHandler, holder, fifth as ActionHandler, 1)
                binding.buttonMore.setOnClickListener(menuListener)
                val clickListener = CallbackClickListener(sixth as ActionHandler, holder, 2)
                binding.container.setOnClickListener(clickListener)
                Unit
            }
            1 -> {
                val enabled = arg as Boolean
                val bindings = sixth as DivVariableBinding
                val owner = first as ViewHolderBinding
                // arg must be a Boolean: true renders with owner's enabledRenderer, false with its
                // disabledRenderer. Both get the same element, resolver, view, base and bindings.
                if (enabled) {
                    val renderer = owner.enabledRenderer as ViewRenderer
                    val base = fifth as DivBase
                    renderer.render(second as DivElement, third as ExpressionResolver, fourth as View, base, bindings)
                } else {
                    val renderer = owner.disabledRenderer as ViewRenderer
                    val base = fifth as DivBase
                    renderer.render(second as DivElement, third as ExpressionResolver, fourth as View, base, bindings)
                }
                Unit
            }
            2 -> {
                // The captured slots map in order to bindBackground: first is the holder, then
                // come the view, context, drawable and the two lists.
                val firstList = fifth as List<*>
                val secondList = sixth as List<*>
                (first as ViewRendererHolder).bindBackground(
                    second as View,
                    third as ElementContext,
                    fourth as Drawable,
                    firstList,
                    secondList
                )
                Unit
            }
            3 -> {
                // first is unused here, and fifth and sixth go in as two separate resolvers.
                val view = second as View
                val border = third as DivBorder
                val style = fourth
                ApiClient.applyToView(
                    view,
                    border,
                    style as DivTextStyle,
                    fifth as ExpressionResolver,
                    sixth as ExpressionResolver
                )
                Unit
            }
            4 -> {
                // fourth is the resolver, fifth the image style, second the target view, third the
                // element and sixth the image scope.
                val binder = first as ImageBinding
                val div = fifth as DivImageStyle
                val gifUrlExpression = div.gifUrl
                val resolver = fourth as ExpressionResolver
                val uri = gifUrlExpression.evaluate(resolver) as Uri
                val view = second as DivImageView
                // Nothing happens when the evaluated URL equals the one already set, so
                // re-evaluations with an unchanged URL neither restart the load nor reset the
                // placeholder.
                if (uri != view.gifUrl) {
                    // Drops the view's tagged value, cached image and running load, so nothing
                    // tied to the old URL outlives the switch.
                    view.setTag(2131362504, null)
                    view.cachedImage = null
                    val loadReference = view.loadReference
                    if (loadReference != null) {
                        loadReference.cancel()
                    }
                    val previewExpression = div.preview
                    // A missing preview expression passes null as the preview. The placeholder
                    // color expression must yield a number, which is cut to Int.
                    val preview = if (previewExpression != null) previewExpression.evaluate(resolver) as String else null
                    val placeholderColor = (div.placeholderColor.evaluate(resolver) as Number).toInt()
                    val onPreview = ImageCallback(view, 0)
                    val onPlaceholder = ImageCallback(view, 1)
                    val scope = sixth as ImageScope
                    (binder.placeholderLoader as k_2).o(
                        view,
                        scope,
                        preview,
                        placeholderColor,
                        false,
                        onPreview,
                        onPlaceholder
                    )
                    // The new URL is stored before the request starts, so a second call with the
                    // same URL during the load is skipped by the check above.
                    view.gifUrl = uri
                    val url = uri.toString()
                    val element = third as DivElement
                    val callback = GifCallback(element, binder, view)
                    // The load reference is registered with the element and kept on the view,
                    // where the next URL change finds and cancels it.
                    val reference = (binder.imageLoader as ImageLoader).loadImageBytes(url, callback)
                    element.addLoadReference(reference, view)
                    view.loadReference = reference
                }
                Unit
            }
            else -> {
                // arg is the size unit; second and third are the width and height expressions,
                // fourth the size holder, fifth the resolver, sixth the display metrics and first
                // the view.
                val sizeUnit = arg as DivSizeUnit
                val sizes = fourth as SizeHolder
                val widthExpression = second as Expression<*>?
                val resolver = fifth as ExpressionResolver
                val metrics = sixth as DisplayMetrics
                // A null expression leaves that dimension as it was. For example, a null width and
                // a height of 48 update only sizes.height, from h(48, unit, metrics).
                if (widthExpression != null) {
                    val value = (widthExpression.evaluate(resolver) as Number).toLong()
                    sizes.width = android.support.v4.media.session.b_2.h(value, sizeUnit, metrics)
                }
                val heightExpression = third as Expression<*>?
                if (heightExpression != null) {
                    val value = (heightExpression.evaluate(resolver) as Number).toLong()
                    sizes.height = android.support.v4.media.session.b_2.h(value, sizeUnit, metrics)
                }
                val view: View = first as DivView
                // requestLayout makes the view measure again with the new sizes, and invalidate
                // redraws it.
                view.requestLayout()
                view.invalidate()
                Unit
            }
        }
    }
}
