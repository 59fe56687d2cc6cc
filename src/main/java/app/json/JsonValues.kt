package app.json

import org.json.JSONObject

/** The value of a key, or null when it is missing, null or empty. */
fun optNonEmptyString(json: JSONObject, key: String): String? =
    if (json.isNull(key)) null else json.optString(key).ifEmpty { null }
