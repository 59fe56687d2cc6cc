/*
 * Binds a failed download's row in the downloads list: its preview, title, date, error text, one
 * button per offered action, the overflow menu and the row click. The captured values are read by
 * position: first the row's view binding, second its holder, third the buttons' action handler,
 * fourth and fifth the menu handlers, sixth the row's click handler. The argument of invoke is
 * ignored. Every field is read from the holder's current item, so a recycled holder binds its new
 * model. Any variant but 0 throws IllegalArgumentException.
 */
package app.downloads.ui

import actions.ActionItem
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.bindingitem.ModelItemHolder
import app.downloads.ActionHandler
import app.main.HomeActionLambda
import com.google.android.material.button.MaterialButton
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ItemDownloadsErrorBinding
import java.io.File
import kotlin.jvm.internal.Lambda
import media.ErrorItemModel
import textutil.TextFormatter
import viewutil.ViewInflater

/**
 * One-argument callbacks selected by [variant]; the meaning of the captured values
 * depends on the variant. Variant 0 binds an error item of the downloads list. The variants in
 * the build; the others wait in ErrorItemBinder.kt.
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
        return when (variant) {
            0 -> {
                // The holder comes from the captured values, not from arg.
                val holder = second as ModelItemHolder
                val previewPath = (holder.getItem() as ErrorItemModel).previewPath
                val binding = first as ItemDownloadsErrorBinding
                val imagePreview = binding.imagePreview
                // A row without a preview file shows the placeholder drawable.
                if (previewPath != null) {
                    androidx.appcompat.app.a_2.I(imagePreview, File(previewPath), null, null)
                } else {
                    imagePreview.setImageResource(R.drawable.downloads_preview_placeholder)
                }
                binding.textTitle.setText((holder.getItem() as ErrorItemModel).title)
                val subtitle = (holder.getItem() as ErrorItemModel).subtitle
                binding.textSubtitle.setText(subtitle)
                val errorMessage = (holder.getItem() as ErrorItemModel).errorMessage
                val textError = binding.textError
                textError.setText(errorMessage)
                val message = (holder.getItem() as ErrorItemModel).errorMessage
                // The text is set either way, but a null or empty message hides the view so the
                // row collapses.
                textError.visibility = if (!message.isNullOrEmpty()) View.VISIBLE else View.GONE
                val actionsLayout = binding.actionsLayout
                // Holders are recycled, so without this the buttons of an earlier item would stay
                // and new ones would pile up.
                actionsLayout.removeAllViews()
                for (element in (holder.getItem() as ErrorItemModel).actions) {
                    val action = element as ActionItem
                    // Each action gets its own button, wrapping its content and centred in the
                    // layout.
                    val button = ViewInflater.inflate(actionsLayout, R.layout.item_downloads_action) as MaterialButton
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = Gravity.CENTER
                    button.layoutParams = params
                    button.setText(TextFormatter.format(action))
                    // Kind 0 ties the tap to this row's holder and this action.
                    button.setOnClickListener(ActionClickListener(third as HomeActionLambda, holder, action, 0))
                    actionsLayout.addView(button)
                }
                actionsLayout.visibility =
                    if ((holder.getItem() as ErrorItemModel).actions.isEmpty()) View.GONE else View.VISIBLE
                // Kind 1 gives the more button both menu handlers together with the holder.
                val menuListener = ActionClickListener(fourth as ActionHandler, holder, fifth as ActionHandler, 1)
                binding.buttonMore.setOnClickListener(menuListener)
                // Kind 2 sends a tap on the whole row to the sixth handler with the holder.
                val clickListener = CallbackClickListener(sixth as ActionHandler, holder, 2)
                binding.container.setOnClickListener(clickListener)
                Unit
            }
            else -> throw IllegalArgumentException("Unknown variant $variant")
        }
    }
}
