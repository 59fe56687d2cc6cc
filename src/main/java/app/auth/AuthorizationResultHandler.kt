/*
 * Handles two-argument callbacks from the screen, chosen by kind. Kind 0 shows the error view with
 * a MediaTrack state and the model's error click handler, or hides it. Any other kind reads a
 * UserAgent out of a fragment result Bundle and passes it to the model.
 */
package app.auth

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.MediaTrack
import useragent.UserAgent

class AuthorizationResultHandler(
    private val owner: TermsScreen,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val visible = first as Boolean
                val state = second as MediaTrack?
                val binding = owner.getBinding()
                // The error view is hidden when the flag is false or when no state came with it.
                if (visible && state != null) {
                    binding.errorView.showError(state, owner.getViewModel()::onErrorClick)
                } else {
                    binding.errorView.hideError()
                }
            }
            else -> {
                val bundle = second as Bundle
                val userAgent = bundle.getSerializable("KEY_RESULT_SELECTED_USER_AGENT") as? UserAgent
                if (userAgent != null) {
                    val model = owner.getViewModel()
                    // Choosing the agent that is already in use starts no coroutine.
                    if (model.userAgent != userAgent) {
                        model.viewModelScope.launch { model.selectUserAgent(userAgent) }
                    }
                }
            }
        }
    }
}
