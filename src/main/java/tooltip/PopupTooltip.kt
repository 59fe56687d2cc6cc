package tooltip

import androidx.fragment.app.FragmentActivity

/** The screen a zoomed photo is shown over. */
class PopupTooltip {
    var activity: FragmentActivity? = null
}
