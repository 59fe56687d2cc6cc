package ui

import androidx.fragment.app.Fragment
import viewbinding.LayoutBinding

/** View helpers of the screens. */
object ViewInflater {

    fun <T : LayoutBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, createMethod: Int = 1) =
        viewbinding.viewBinding(fragment, bindingClass, createMethod)
}
