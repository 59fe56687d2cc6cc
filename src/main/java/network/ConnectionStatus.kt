package network

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the last request reached the network, as the retry conditions saw it.
 */
class ConnectionStatus {
    val connected = MutableStateFlow(true)

    fun setConnected(value: Boolean) {
        connected.value = value
    }

    companion object {
        @JvmField
        val instance = ConnectionStatus()
    }
}
