package app.response

import org.json.JSONObject

/**
 * Whether a JSON answer is the service telling a visitor without a login to log in; null when the
 * body says nothing about it.
 */
fun checkIsDashboardPage(body: String): Boolean? =
    runCatching { JSONObject(body).optString("message") }.getOrNull()
        ?.takeIf { it.isNotEmpty() }
        ?.let { it == "login_required" }
