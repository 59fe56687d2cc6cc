package state

/** The startup (remote config) state: SUCCESS and FAILURE end the loading. */
enum class NetworkState2 {
    NONE,
    SUCCESS,
    FAILURE
}
