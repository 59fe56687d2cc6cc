package sheet

import android.widget.PopupWindow

/** A tip shown over a screen until it is dismissed (a back press dismisses it too). */
class BottomSheet(private val window: PopupWindow) {
    val isShowing get() = window.isShowing

    fun dismiss(animate: Boolean) {
        if (!animate) window.animationStyle = 0
        window.dismiss()
    }
}
