package insets

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/** A view's padding before any insets were applied. */
data class ViewExtras(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** A view's margins before any insets were applied. */
data class ViewAttributes(val left: Int, val top: Int, val right: Int, val bottom: Int)

/**
 * Hands every window insets dispatch to the listener together with the view's initial padding and
 * margins, so that a listener sets them from those and repeated dispatches don't add up.
 */
fun doOnApplyWindowInsets(view: View, listener: (View, WindowInsets, ViewExtras, ViewAttributes) -> Unit) {
    val padding = ViewExtras(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    val margins = (view.layoutParams as? ViewGroup.MarginLayoutParams)
        ?.let { ViewAttributes(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
        ?: ViewAttributes(0, 0, 0, 0)
    view.setOnApplyWindowInsetsListener { v, insets ->
        listener(v, insets, padding, margins)
        insets
    }
    // Insets are dispatched to attached views only: ask again once the view is attached.
    if (view.isAttachedToWindow) {
        view.requestApplyInsets()
    } else {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

fun View.applyInsets(listener: (View, WindowInsets, ViewExtras, ViewAttributes) -> Unit) =
    doOnApplyWindowInsets(this, listener)

/** Hands the system bars' insets to block on every dispatch. */
fun View.applyInsets(block: (View, Insets) -> Unit) =
    doOnApplyWindowInsets(this) { v, insets, _, _ -> block(v, InsetsUtils.systemBars(insets)) }

/** Pads the view by the system bars on every side, on top of its own padding. */
fun View.applySystemBarsPadding() = doOnApplyWindowInsets(this) { v, insets, padding, _ ->
    val bars = InsetsUtils.systemBars(insets)
    v.setPadding(padding.left + bars.left, padding.top + bars.top, padding.right + bars.right, padding.bottom + bars.bottom)
}

@JvmName("applySystemBarsPaddingTo")
fun applySystemBarsPadding(view: View) = view.applySystemBarsPadding()

object InsetsUtils {

    fun systemBars(insets: WindowInsets): Insets =
        WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.systemBars())

    fun topInset(insets: WindowInsets) = systemBars(insets).top

    fun getTopInset(insets: WindowInsets) = topInset(insets)

    fun bottomInset(insets: WindowInsets) = systemBars(insets).bottom

    fun getBottomInset(insets: WindowInsets) = bottomInset(insets)

    /** Pads the bottom of a list by the system bars, so its last rows scroll clear of them. */
    fun applyInsets(view: View) = doOnApplyWindowInsets(view) { v, insets, padding, _ ->
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, padding.bottom + bottomInset(insets))
    }

    fun applySystemBarInsets(view: View) = view.applySystemBarsPadding()

    fun doOnApplyWindowInsets(view: View, listener: (View, WindowInsets, ViewExtras, ViewAttributes) -> Unit) =
        insets.doOnApplyWindowInsets(view, listener)

    fun applyWindowInsets(view: View, listener: (View, WindowInsets, ViewExtras, ViewAttributes) -> Unit) =
        doOnApplyWindowInsets(view, listener)
}
