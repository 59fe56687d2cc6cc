package app.util

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.util.Locale

/** View helpers of the screens. */
object Ext {

    fun <T : ViewBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, createMethod: Int = 1) =
        viewbinding.viewBinding(fragment, bindingClass, createMethod)

    /** Whether the current locale is written right to left. */
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /** A click listener that ignores clicks coming within period ms of the last one it took. */
    fun setControlledClickListener(view: View, period: Long = 1000L, onClick: (View) -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= period) {
                lastClick = now
                onClick(it)
            }
        }
    }
}
