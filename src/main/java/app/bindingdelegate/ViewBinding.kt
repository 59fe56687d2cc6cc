package app.bindingdelegate

import androidx.fragment.app.Fragment
import viewbinding.LayoutBinding

fun <T : LayoutBinding> Fragment.viewBinding(bindingClass: Class<T>, createMethod: Int = 1) =
    viewbinding.viewBinding(this, bindingClass, createMethod)
