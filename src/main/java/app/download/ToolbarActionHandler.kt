/*
 * Carries out one update on the owning profile fragment, chosen by the kind code fixed at
 * construction, and casts the argument to the type that kind expects. Kind 0 starts a batch save,
 * and kinds 1 and 2 push the browser or premium screen. Kinds 3 to 8 set the toolbar image, title,
 * subtitle and menu, and the favourite checkbox's visibility and state. Any other kind replaces
 * the adapter's items.
 */
package app.download

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import browser.BrowserFragment
import app.navigation.push
import premium.PremiumFragment
import kotlinx.coroutines.launch

internal class ToolbarActionHandler(
    private val owner: ProfileFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val host = owner
        when (kind) {
            0 -> {
                val items = arg as List<Any?>
                // The save runs in the fragment's lifecycle scope, so it is cancelled when that
                // lifecycle is destroyed.
                host.lifecycleScope.launch { BatchSaveCoroutine(host, items)() }
            }
            1 -> {
                // The navigator is non-null-asserted, so kinds 1 and 2 throw if the fragment has
                // no navigator.
                val navigator = host.navigator!!
                val fragment: Fragment = BrowserFragment()
                val bundle = Bundle()
                bundle.putString("ARG_URL", "https://www.instagram.com")
                bundle.putBoolean("ARG_PASS_CAPTCHA", true)
                fragment.arguments = bundle
                navigator.push(fragment, true)
            }
            2 -> {
                val navigator = host.navigator!!
                navigator.push(PremiumFragment(), true)
            }
            3 -> host.binding.toolbar.setImageUrl(arg as String)
            4 -> host.binding.toolbar.setTitle(arg as String)
            5 -> host.binding.toolbar.setSubtitle(arg as String)
            6 -> if (arg as Boolean) {
                host.binding.toolbar.showMenu(host.popupMenuLazy.value)
            } else {
                host.binding.toolbar.hideMenu()
            }
            7 -> host.binding.cbFavorite.visibility = if (arg as Boolean) View.VISIBLE else View.GONE
            8 -> host.binding.cbFavorite.isChecked = arg as Boolean
            else -> host.adapterLazy.value.setItems(arg as List<Any?>)
        }
    }

}
