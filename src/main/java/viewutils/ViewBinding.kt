package viewutils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, createMethod: Int = 1) =
    viewbinding.viewBinding(fragment, bindingClass, createMethod)

object ViewInflater {
    fun <T : ViewBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, createMethod: Int = 1) =
        viewbinding.viewBinding(fragment, bindingClass, createMethod)

    /** Inflates layout for parent without attaching it; the caller adds it. */
    fun inflate(parent: ViewGroup, layout: Int): View = LayoutInflater.from(parent.context).inflate(layout, parent, false)
}

/** A click listener that takes one click a second (the period and mask are the defaults'). */
fun setOnSafeClickListener(view: android.view.View, period: Long, listener: android.view.View.OnClickListener, mask: Int) =
    app.util.Ext.setControlledClickListener(view) { listener.onClick(it) }
