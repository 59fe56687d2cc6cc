package state

/** Whether the remote config has been loaded in this process. */
enum class NetworkState {
    NONE,
    LOADED,
}
