/*
 * Runs postFetcher2 inside execute under the repo's secondary ServicePolicy, and reports failures
 * by their stack trace string.
 */
package app.feed

import app.download.dao.HighlightRepo
import request.ServicePolicy
import request.execute

suspend fun postLoader(
    service: HighlightRepo,
    url: String
) = execute(ServicePolicy(service.secondary), { getExceptionHandler(it.stackTraceToString()) })
{
    postFetcher2(service, url)
}
