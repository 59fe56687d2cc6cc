package app.binding

import androidx.fragment.app.Fragment
import viewbinding.LayoutBinding

fun <T : LayoutBinding> Fragment.viewBinding(bindingClass: Class<T>, createMethod: Int = 1) =
    viewbinding.viewBinding(this, bindingClass, createMethod)

object ViewInflater {
    fun <T : LayoutBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, createMethod: Int = 1) =
        viewbinding.viewBinding(fragment, bindingClass, createMethod)
}
