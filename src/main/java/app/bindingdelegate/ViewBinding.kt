/*
 * Offers the same fragment view-binding extension again under this package.
 */
package app.bindingdelegate

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(bindingClass: Class<T>, createMethod: Int = 1) =
    viewbinding.viewBinding(this, bindingClass, createMethod)
