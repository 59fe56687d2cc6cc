/*
 * Builds a fragment's view binding through the viewbinding helper, both as an extension and as an
 * object function, with createMethod defaulting to 1.
 */
package app.binding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(bindingClass: Class<T>, createMethod: Int = 1) =
    viewbinding.viewBinding(this, bindingClass, createMethod)

object ViewInflater {
    fun <T : ViewBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, createMethod: Int = 1) =
        viewbinding.viewBinding(fragment, bindingClass, createMethod)
}
