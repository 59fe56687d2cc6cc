/*
 * Handles the two button clicks on the settings screen, switching on kind: kind 0 (toolbar back)
 * closes the screen, and any other kind, such as 1 for learn-more, fires navigationEvent.
 */
package authsettings

import android.view.View
import com.bumptech.glide.e_2

internal class AuthSettingsClickListener(
    private val kind: Int,
    private val fragment: AuthSettingsFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val c = fragment
        when (kind) {
            0 -> {
                val viewModel = c.viewModel
                val item = viewModel.selectedItem
                if (item != null) {
                    val userAgent = item.userAgent
                    // The new agent is emitted only if it differs from the one in effect, so
                    // closing without a change sends no result.
                    if (userAgent != viewModel.currentUserAgent) {
                        viewModel.userAgentEvent.emit(userAgent)
                    }
                }
                e_2.g(viewModel.closeEvent)
            }
            else -> {
                e_2.g(c.viewModel.navigationEvent)
            }
        }
    }
}
