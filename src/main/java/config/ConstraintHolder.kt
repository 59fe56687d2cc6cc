package config

/**
 * Set once a request without a login has answered (FlagUpdateFunction: the search, the profile
 * info); RequestManager's checks of a result read them.
 */
object ConstraintHolder {
    @Volatile
    var isConditionActive = false

    @Volatile
    var isSessionReady = false

    // FlagUpdateFunction sets them under these names.
    var isEnabled by ::isConditionActive
    var isReady by ::isSessionReady
}
