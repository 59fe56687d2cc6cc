package user

/** A profile as the last-download list keeps it. */
class UserInfo(val username: String, val fullName: String, val profilePicUrl: String, val isVerified: Boolean)
