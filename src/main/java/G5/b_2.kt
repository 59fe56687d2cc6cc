package G5

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The app's helper under this name. */
object b_2 {

    /** The fragment's view-binding property. */
    @JvmStatic
    fun <T : ViewBinding> H(fragment: Fragment, bindingClass: Class<T>, createMethod: Int) =
        viewbinding.viewBinding(fragment, bindingClass, createMethod)
}
