package app.util

import java.net.URLEncoder

object UrlUtils {
    /** The address as the value of another address's query parameter. */
    fun encode(url: String): String = URLEncoder.encode(url, "UTF-8")
}
