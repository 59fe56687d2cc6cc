package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.feed.ScraperContext
import com.vellator.instasave.main.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads a screen's content when it starts and loads it again when the device gets a network back
 * after losing it.
 */
class NetworkMonitorState(val context: ScraperContext, private val onReload: suspend () -> Unit) {

    val connectivityManager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    var hasInternet = true

    /** Loads now when forced, and on every reconnection while the scope lives. */
    fun start(force: Boolean, scope: CoroutineScope) {
        if (force) scope.launch { onReload() }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                if (!hasInternet) scope.launch { onReload() }
                hasInternet = true
            }

            override fun onLost(network: Network) {
                hasInternet = false
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        scope.coroutineContext[kotlinx.coroutines.Job]?.invokeOnCompletion {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
}
