package app.util

import org.json.JSONArray
import org.json.JSONObject

/** Whether the text is a JSON object or array, as the service answers its API requests. */
fun String.isJson(): Boolean {
    val text = trim()
    return when {
        text.startsWith("{") -> runCatching { JSONObject(text) }.isSuccess
        text.startsWith("[") -> runCatching { JSONArray(text) }.isSuccess
        else -> false
    }
}

/** A throwable and its causes on one line for the request log. */
fun Throwable?.toLogString(): String =
    generateSequence(this) { it.cause }.joinToString(" <- ") { "${it.javaClass.simpleName}: ${it.message}" }
        .ifEmpty { "null" }
