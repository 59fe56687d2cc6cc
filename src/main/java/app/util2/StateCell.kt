package app.util2

import app.http.HttpMethod
import app.http.Response
import org.json.JSONObject
import org.jsoup.Connection
import org.jsoup.HttpStatusException
import org.jsoup.Jsoup

/**
 * The cookie jar of one client: cookies a host sets are sent back with that client's later
 * requests, on top of the Cookie header a request brings itself.
 */
class StateCell(mask: Int, initial: Map<String, String>?) {
    val cookies = LinkedHashMap<String, String>(initial ?: emptyMap())

    companion object {
        /**
         * The setting that points the app's hosts at another server (the local replacement of
         * stubs/): with -Dhosts.url=http://127.0.0.1:8080, https://www.example.com/p/x/ is asked
         * of http://127.0.0.1:8080/www.example.com/p/x/. Unset, the hosts the code names are used.
         */
        const val HOSTS_SETTING = "hosts.url"

        fun resolve(url: String): String {
            val base = System.getProperty(HOSTS_SETTING)?.trimEnd('/') ?: return url
            val rest = url.substringAfter("://", "")
            return if (rest.isEmpty() || url.startsWith(base)) url else "$base/$rest"
        }

        /**
         * Sends one request; a body with a JSON Content-Type goes out as JSON, any other as a
         * form. The defaults the mask names are the nulls its callers pass.
         */
        @JvmStatic
        fun request(
            cell: StateCell?,
            url: String,
            method: HttpMethod,
            headers: Map<String, Any?>?,
            data: Map<String, String>?,
            body: String?,
            followRedirects: Boolean,
            timeoutMillis: Int?,
            mask: Int,
        ): Pair<Response, StateCell?> {
            val connection = Jsoup.connect(resolve(url))
                .method(if (method == HttpMethod.POST) Connection.Method.POST else Connection.Method.GET)
                .ignoreContentType(true)
                .ignoreHttpErrors(true)
                .followRedirects(followRedirects)
                .maxBodySize(0)
                .timeout(timeoutMillis ?: 30000)
            if (cell != null && cell.cookies.isNotEmpty()) connection.cookies(cell.cookies)
            headers?.forEach { (name, value) -> if (value != null) connection.header(name, value.toString()) }
            val json = headers?.entries?.any {
                it.key.equals("Content-Type", true) && it.value.toString().contains("json")
            } == true
            when {
                body != null -> connection.requestBody(body)
                data != null && json -> connection.requestBody(JSONObject(data).toString())
                data != null -> connection.data(data)
            }
            val res = connection.execute()
            cell?.cookies?.putAll(res.cookies())
            if (res.statusCode() !in 200..399) {
                throw StatusException(res.statusMessage(), res.statusCode(), url)
            }
            return Pair(Response(url, res.statusCode(), res.statusMessage(), res.body(), res.cookies()), cell)
        }
    }
}

/**
 * An HTTP error status whose message is the status text alone, which the response creators
 * compare ("Not Found"); the address stays in toString, where a failed highlight request is read
 * back from.
 */
class StatusException(private val text: String?, statusCode: Int, url: String) :
    HttpStatusException(text.orEmpty(), statusCode, url) {
    override val message: String? get() = text

    override fun toString() = "${javaClass.name}: $text. Status=$statusCode, URL=[$url]"
}
