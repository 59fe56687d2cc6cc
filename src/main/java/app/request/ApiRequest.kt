package app.request

import network.RawResponse

/**
 * A request run by DialogUtils.request: its response, or its failure, ready for the response
 * creators.
 */
class ApiRequest(
    body: String?,
    url: String,
    name: String,
    flags: List<RequestFlag>,
    code: Int?,
    message: String?,
    throwable: Throwable?,
) : RawResponse(body, url, name, flags, code, message, throwable)
