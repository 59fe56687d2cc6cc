package viewutils

import androidx.fragment.app.Fragment
import viewbinding.LayoutBinding

fun <T : LayoutBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, createMethod: Int = 1) =
    viewbinding.viewBinding(fragment, bindingClass, createMethod)

object ViewInflater {
    fun <T : LayoutBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, createMethod: Int = 1) =
        viewbinding.viewBinding(fragment, bindingClass, createMethod)
}
