/*
 * Displays an error message above a row of action buttons, and hides itself when cleared. The view
 * starts hidden. showInfo turns an ErrorInfo into its type's string resource and its action list,
 * then hands both to showButtons, which rebuilds the buttons and makes the view visible. clear
 * empties the text and the buttons and hides the view again. The show and hide overloads only
 * delegate to these methods.
 */
package com.vellator.instasave.view.error

import android.content.Context
import android.support.v4.media.session.b_2
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.BindingCache
import buttons.buttonText
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ViewErrorBinding
import errors.ErrorButton
import errors.ErrorInfo
import holders.ViewHolderFactory
import messages.messageRes

class ErrorView : ConstraintLayout {

    // Binds eagerly in the layout editor, lazily at runtime
    private val binding: ViewErrorBinding by if (isInEditMode) {
        ViewHolderFactory<ViewErrorBinding>().also {
            it.value = BindingCache.binderFor(ViewErrorBinding::class.java).bind(this)
        }
    } else {
        lazy { ViewErrorBinding.bind(this) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        // Stays hidden until a show call fills it.
        visibility = View.GONE

        View.inflate(context, R.layout.view_error, this)
    }

    fun clear() {
        binding.tvError.text = null
        binding.llButtons.removeAllViews()
        visibility = View.GONE
    }

    fun showButtons(message: String, buttons: List<ErrorButton>, onButtonClicked: ((ErrorButton) -> Unit)?) {
        binding.tvError.text = message
        // Old buttons are dropped first, so repeated calls replace the row rather than append to
        // it.
        binding.llButtons.removeAllViews()
        buttons.forEach { button ->
            (b_2.o(binding.llButtons, R.layout.button_error_item) as Button).apply {
                setText(buttonText(button))
                setOnClickListener {
                    // With a null callback the buttons still appear, but clicks do nothing.
                    onButtonClicked?.invoke(button)
                }
            }.let {
                binding.llButtons.addView(it)
            }
        }
        visibility = View.VISIBLE
    }

    fun showInfo(info: ErrorInfo, onButtonClicked: ((ErrorButton) -> Unit)?) {
        showButtons(
            context.getString(info.type.messageRes()),
            info.actions,
            onButtonClicked
        )
    }

    // The names the media viewer uses: its error panel shows an error and hides.
    fun show(info: ErrorInfo, onButtonClicked: (ErrorButton) -> Any?) = showInfo(info) { onButtonClicked(it) }

    fun show(message: String, buttons: List<ErrorButton>, onButtonClicked: (ErrorButton) -> Any?) =
        showButtons(message, buttons) { onButtonClicked(it) }

    fun hide() = clear()
}
