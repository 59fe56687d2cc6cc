package state

/** The startup (remote config) state: LOADED and FAILURE end the loading. */
enum class NetworkState2 {
    NONE,
    LOADED,
    FAILURE
}
