/*
 * Base for dialogs built on one inflated simple-dialog binding. buildDialog attaches the binding
 * root and wires both buttons to dismiss. Subclasses then call the protected setters to fill in
 * the image, animation, title, message and buttons. Each setter also makes its view visible, so
 * parts a subclass never sets keep the layout's own visibility. Subclasses must call
 * super.buildDialog before the button setters, or the default dismiss listeners will overwrite
 * their callbacks.
 */
package app.ui.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.vellator.instasave.databinding.DialogSimpleBinding

abstract class BaseSimpleDialog(context: Context) : BaseDialog(context) {

    /**
     * Inflated without a parent on first access; every later read of binding reuses the same
     * instance.
     */
    private val bindingLazy = lazy { DialogSimpleBinding.inflate(LayoutInflater.from(context), null, false) }

    override fun buildDialog(builder: AlertDialog.Builder) {
        builder.setView(binding.a)
        // These default listeners only dismiss, and stay in place until setPrimaryButton or
        // setSecondaryButton installs a real callback.
        binding.c.setOnClickListener(ButtonClickListener(this, 0))
        binding.b.setOnClickListener(ButtonClickListener(this, 1))
    }

    protected val binding: DialogSimpleBinding
        get() = bindingLazy.value as DialogSimpleBinding

    protected fun playAnimation(
        animationRawResId: Int,
        animationSpeed: Float = 1.0f
    ) {
        binding.d.apply {
            setAnimation(animationRawResId)
            speed = animationSpeed
            // A repeat count of -1 repeats without end, and REVERSE makes every other repeat play
            // backwards.
            setRepeatCount(-1)
            repeatMode = ValueAnimator.REVERSE
            k()
            visibility = View.VISIBLE
        }
    }

    protected fun setImage(imageRes: Int) {
        binding.d.apply {
            setImageResource(imageRes)
            visibility = View.VISIBLE
        }
    }

    protected fun setPrimaryButton(
        @StringRes textRes: Int,
        click: ((View) -> Unit)
    ) {
        // A textRes of 0 keeps the label the layout already has.
        if (textRes != 0) binding.c.setText(textRes)
        // Passing EmptyClickFunction keeps the current listener, which is the dismiss listener
        // from buildDialog unless it was replaced.
        if (click != EmptyClickFunction) binding.c.setOnClickListener(Function1ClickListener(0, click))
        binding.c.visibility = View.VISIBLE
        // The button and its companion view are shown together, so a dialog with no primary button
        // hides both.
        binding.f.visibility = View.VISIBLE
    }

    protected fun setSecondaryButton(
        @StringRes textRes: Int = 0,
        click: ((View) -> Unit) = EmptyClickFunction
    ) {
        if (textRes != 0) binding.b.setText(textRes)
        if (click != EmptyClickFunction) binding.b.setOnClickListener(Function1ClickListener(1, click))
        binding.b.visibility = View.VISIBLE
        binding.e.visibility = View.VISIBLE
    }

    protected fun setMessageRes(@StringRes messageRes: Int) {
        // Resolves the resource with the dialog's context and then follows the same path as a
        // plain string message.
        setMessage(context.getString(messageRes))
    }

    protected fun setMessage(message: String) {
        binding.h.apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    protected fun setTitleRes(@StringRes titleRes: Int) {
        setTitle(context.getString(titleRes))
    }

    protected fun setTitle(title: String) {
        binding.i.apply {
            text = title
            visibility = View.VISIBLE
        }
    }
}
