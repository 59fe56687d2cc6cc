package app.main

import android.content.SharedPreferences
import app.account.LoginEvent

// Updates the profile picture url, the profile name and the login state when
// the logged-in flag changes.
suspend fun handleLoginState(viewModel: PromoViewModel, isLoggedIn: Boolean) {
    // Logged out, both fields become empty strings and the login action is offered.
    if (!isLoggedIn) {
        viewModel.profilePicUrl.setValue("")
        viewModel.profileName.setValue("")
        viewModel.loginState.setValue(LoginEvent.LOGIN)
    } else {
        // A missing stored url falls back to an empty string, never null.
        viewModel.profilePicUrl.setValue(
            (viewModel.services.gateway.storage.prefs as SharedPreferences)
                .getString("KEY_PROFILE_PIC_URL", null) ?: ""
        )
        viewModel.profileName.setValue(viewModel.services.gateway.loadName())
        viewModel.loginState.setValue(LoginEvent.LOGOUT)
    }
}
