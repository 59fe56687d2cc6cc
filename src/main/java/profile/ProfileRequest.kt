package profile

/** A request to open the profile of the user with this name. */
data class ProfileRequest(val username: String)
