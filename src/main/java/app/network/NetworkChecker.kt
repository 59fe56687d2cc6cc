package app.network

/** The network as the downloads list's actions see it: whether the app's requests go through a proxy. */
object NetworkChecker {

    private val proxyKeys = listOf("http.proxyHost", "https.proxyHost")

    fun isNetworkProxyRequired() = proxyKeys.any { !System.getProperty(it).isNullOrEmpty() }

    /** Drops the app's proxy, so the next requests go straight to the service. */
    fun resetConnection() = proxyKeys.forEach { System.clearProperty(it) }
}
