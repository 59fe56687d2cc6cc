/*
 * Builds a simple dialog in one of two forms, chosen by which constructor created it. The first
 * form shows a fixed done image, a message, and a primary button. The dialog cannot be cancelled,
 * and on dismiss DismissListener invokes the payload as a callback. The second form shows a title,
 * an icon tinted with the theme's info colour, and the message string held in payload. Both forms
 * start from the base layout set up by super.buildDialog.
 */
package app.ui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.home.ProviderLambda
import app.net.ActionDispatcher
import com.bumptech.glide.c_2
import com.vellator.instasave.R

class AnimatedInfoDialog : BaseSimpleDialog {

    /**
     * Set to 0 by the callback constructor and to 1 by the titled constructor. buildDialog
     * switches on it.
     */
    private val variant: Int
    /**
     * Public so that DismissListener can read it. In variant 0 it is the optional ProviderLambda
     * callback, and in variant 1 it is the message String.
     */
    val payload: Any?
    private val iconRes: Int
    private val titleText: String?

    constructor(context: Context, iconRes: Int, payload: ProviderLambda? = null) : super(context) {
        this.variant = 0
        this.iconRes = iconRes
        this.titleText = null
        this.payload = payload
    }

    constructor(context: Context, title: String, iconRes: Int, message: String) : super(context) {
        this.variant = 1
        this.iconRes = iconRes
        this.titleText = title
        this.payload = message
    }

    override fun buildDialog(builder: AlertDialog.Builder) {
        when (variant) {
            0 -> {
                super.buildDialog(builder)

                setImage(R.drawable.ic_done)
                // In this variant the value passed as iconRes is used as the message string
                // resource, not as an image.
                setMessageRes(iconRes)
                setPrimaryButton(0, ActionDispatcher(this, 7))
                // Back presses and outside taps cannot close this dialog.
                builder.setCancelable(false)

                // On dismiss
                builder.setOnDismissListener(DismissListener(this, 0))
            }
            else -> {
                super.buildDialog(builder)
                // Only the second constructor sets titleText, so the non-null assertion holds
                // whenever variant is 1.
                setTitle(titleText!!)
                val color = c_2.v(context, R.attr.colorInfo)
                binding.d.setImageResource(iconRes)
                binding.d.apply {
                    imageTintList = ColorStateList.valueOf(color)
                    visibility = View.VISIBLE
                }
                // In this variant payload always holds the message String from the second
                // constructor.
                setMessage(payload as String)
                setPrimaryButton(0, ActionDispatcher(this, 14))
            }
        }
    }
}
