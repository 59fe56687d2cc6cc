package app.util2

/**
 * The connection settings of a downloader site's client; the mask names the arguments left at
 * their defaults (no timeout of its own, no proxy).
 */
class HttpConfig(val mask: Int, val timeoutMillis: Int?, val proxy: Any? = null)
