package network

import app.request.RequestFlag

/**
 * What a request block hands to the response creators. A finished request carries its body in
 * `url` (the creators parse that slot) and its address in `tag`; a failed one has no body and
 * carries the throwable instead.
 */
open class RawResponse(
    val url: String?,
    val tag: String,
    val name: String,
    val errors: List<RequestFlag>,
    val code: Int?,
    val message: String?,
    val throwable: Throwable?,
)
