package ui

import android.os.Build
import androidx.fragment.app.Fragment
import viewbinding.LayoutBinding

/** View helpers of the screens. */
object ViewInflater {

    fun <T : LayoutBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, createMethod: Int = 1) =
        viewbinding.viewBinding(fragment, bindingClass, createMethod)

    // From Android Q media are saved through MediaStore, with no storage permission.
    fun usesScopedStorage() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun requiresScopedStorage() = usesScopedStorage()

    fun supportsImageDecoder() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
