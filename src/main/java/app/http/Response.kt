package app.http

/**
 * One answer of the transport (StateCell.request): an HTTP error status never gets here, it is
 * thrown as jsoup's HttpStatusException with the status text as its message.
 */
class Response(
    val url: String,
    val statusCode: Int,
    val statusMessage: String?,
    val body: String,
    val cookies: Map<String, String>,
)
