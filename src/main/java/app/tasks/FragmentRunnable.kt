package app.tasks

import androidx.fragment.app.DialogFragment
import rating.AppRater

/** A task posted for a screen; kind picks the work. */
class FragmentRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Once the rate dialog's thanks has been shown: the app's store page, and the dialog
            // closes.
            5 -> (target as DialogFragment).run {
                context?.let { AppRater.openAppPage(it) }
                dismissAllowingStateLoss()
            }
        }
    }
}
