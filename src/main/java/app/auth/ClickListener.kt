/*
 * Routes clicks on the terms screen by kind. Kind 0 refreshes the page through a model coroutine,
 * and kind 2 passes the current browser state to onContinueClick. The help button (kind 1) and the
 * user-agent button (any other kind) each clear their highlight flag before signalling the model
 * to open their screen.
 */
package app.auth

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import useragent.UserAgentSelection

class ClickListener(
    private val owner: TermsScreen,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val model = owner.getViewModel()
                model.viewModelScope.launch { model.refreshPage() }
            }
            1 -> {
                val model = owner.getViewModel()
                model.helpButtonHighlighted.post(false)
                com.bumptech.glide.e_2.g(model.openHelpEvent)
            }
            2 -> owner.getViewModel().onContinueClick(owner.getBrowserState())
            else -> {
                val model = owner.getViewModel()
                model.userAgentButtonHighlighted.post(false)
                model.openUserAgentSelectionEvent.post(UserAgentSelection(model.userAgent))
            }
        }
    }
}
