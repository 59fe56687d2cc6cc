package appbar

import com.google.android.material.appbar.AppBarLayout

/** Drags that start on the app bar itself don't move it; it scrolls with the content only. */
class AppBarCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout) = false
}
