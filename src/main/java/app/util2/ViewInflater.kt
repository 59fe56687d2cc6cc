package app.util2

import androidx.fragment.app.Fragment
import ui.base.BaseViewHelper

/** View helpers of the screens. */
object ViewInflater {

    /** The untyped binding property; getValue hands back the binding. */
    fun viewBinding(fragment: Fragment, bindingClass: Class<*>, createMethod: Int): BaseViewHelper =
        viewbinding.bindingProperty(fragment, bindingClass, createMethod)
}
