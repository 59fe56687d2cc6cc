package app.mediaviewer

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.auth.TermsScreen
import app.navigation.FragmentNavigator
import browser.BrowserFragment

/**
 * MediaViewerCallback's kinds that open the login screen (app/auth/TermsScreen.kt) and the in-app
 * browser (browser/BrowserFragment.kt); they go back into its when once those are in the build.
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
            8 -> {
                val b = h.hostActivity
                val screen: Fragment = BrowserFragment()
                val bundle = Bundle()
                bundle.putString("ARG_URL", "https://www.instagram.com")
                bundle.putBoolean("ARG_PASS_CAPTCHA", true)
                screen.arguments = bundle
                FragmentNavigator.navigate(b!!, screen, true, 12)
            }
        }
    }
}
