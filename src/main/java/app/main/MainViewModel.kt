package app.main

import profile.ProfileRequest

/** The profile the link field points at, kept for the profile button's screen. */
class MainViewModel {

    var profile: ProfileRequest? = null
        private set

    fun render(request: ProfileRequest?) {
        profile = request
    }
}
