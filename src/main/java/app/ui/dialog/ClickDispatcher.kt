package app.ui.dialog

import android.view.View
import androidx.fragment.app.Fragment
import mvp.FragmentView

/** A click on a screen's control; kind picks what it does. */
class ClickDispatcher(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // The toolbar's back closes the screen.
            1 -> (fragment as FragmentView).finishHost()
        }
    }
}
