/*
 * Routes ConnectivityManager network events to one of several owners, chosen by the integer
 * callbackType fixed at construction. Each override switches on that type: most owners are updated
 * directly on the callback thread, while type 0 posts a NetworkChangeTask to the main-thread
 * handler instead. The target must be the class each branch casts it to, or that cast throws
 * ClassCastException.
 */
package app.network2

import logging.Logger2
import tasks.NetworkChangeTask
import threading.MainThread
import netstate.NetworkEvents
import netstate.NetworkStateHolder
import com.appodeal.ads.network.NetworkState
import com.appodeal.ads.network.state.c_2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Network callback shared by several owners; [callbackType] selects which
 * owner ([target]) is notified and how.
 */
class MultiNetworkCallback(
    val target: Any,
    val callbackType: Int,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (callbackType) {
            // Type 1 runs the base behaviour first, then hands the cast target, the network and
            // NetworkState.Enabled to c_2.a; onLost repeats this with Disabled.
            NETWORK_STATE_TRACKER_CALLBACK -> {
                super.onAvailable(network)
                c_2.a(target as c_2, network, NetworkState.Enabled)
            }

            OM_NETWORK_CHANGE_CALLBACK -> {
                // The task receives this callback rather than the target, with true marking
                // availability; onLost posts the same task with false.
                val task = NetworkChangeTask(this, true, 2)
                MainThread.handler().post(task)
            }

            APPODEAL_NETWORK_MONITOR_CALLBACK -> {
                val monitor = target as NetworkMonitorState
                val cm = monitor.connectivityManager as ConnectivityManager

                val capabilities = cm.getNetworkCapabilities(network)
                // getNetworkCapabilities can return null once the network is gone, and the == true
                // comparison then stores false.
                monitor.hasInternet = capabilities?.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) == true
            }

            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        when (callbackType) {
            NETWORK_STATE_HOLDER_CALLBACK -> {
                Logger2.get().log(NetworkEvents.TAG, "Network capabilities changed: $networkCapabilities")
                val holder = target as NetworkStateHolder
                // The holder ignores the networkCapabilities argument and re-reads the full state,
                // so onLost can share this refresh.
                holder.setState(NetworkEvents.readState(holder.connectivityManager))
            }

            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    override fun onLost(network: Network) {
        // The else branch catches type 3 and any unlisted value, clearing hasInternet without
        // calling super.
        when (callbackType) {
            NETWORK_STATE_TRACKER_CALLBACK -> {
                super.onLost(network)
                c_2.a(target as c_2, network, NetworkState.Disabled)
            }

            OM_NETWORK_CHANGE_CALLBACK -> {
                val task = NetworkChangeTask(this, false, 2)
                MainThread.handler().post(task)
            }

            NETWORK_STATE_HOLDER_CALLBACK -> {
                Logger2.get().log(NetworkEvents.TAG, "Network connection lost")
                val holder = target as NetworkStateHolder
                holder.setState(NetworkEvents.readState(holder.connectivityManager))
            }

            else -> {
                (target as NetworkMonitorState).hasInternet = false
            }
        }
    }

    /**
     * Callers pass these as raw integers, since the constants are private.
     */
    companion object {
        private const val NETWORK_STATE_TRACKER_CALLBACK = 1
        private const val OM_NETWORK_CHANGE_CALLBACK = 0
        private const val NETWORK_STATE_HOLDER_CALLBACK = 2
        private const val APPODEAL_NETWORK_MONITOR_CALLBACK = 3
    }
}
