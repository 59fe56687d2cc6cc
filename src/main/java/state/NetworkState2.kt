package state

/** How loading the remote config at start ended; NONE until it has. */
enum class NetworkState2 {
    NONE,
    SUCCESS,
    FAILURE,
}
