package util

import android.view.View
import androidx.viewbinding.ViewBindings

/** The child lookup the binding classes call under this name. */
object ViewUtils {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
