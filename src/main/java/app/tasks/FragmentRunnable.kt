package app.tasks

import androidx.fragment.app.DialogFragment

/** A task posted for a screen; kind picks the work. */
class FragmentRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Closes the rate dialog once its thanks has been shown.
            5 -> (target as DialogFragment).dismissAllowingStateLoss()
        }
    }
}
