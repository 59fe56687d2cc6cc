package app.mediaviewer

import app.auth.TermsScreen
import app.navigation.FragmentNavigator

/**
 * MediaViewerCallback's kind that opens the login screen (app/auth/TermsScreen.kt); it goes back
 * into its when once that is in the build.
 */
class MediaViewerCallbackPending(private val fragment: MediaViewerFragment, private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val h = this.fragment
        when (this.index) {
            0 -> {
                val b = h.hostActivity
                val screen = TermsScreen()
                // hostActivity is force-unwrapped, so this throws if the fragment has no host
                // activity.
                FragmentNavigator.navigate(b!!, screen, true, 12)
            }
        }
    }
}
