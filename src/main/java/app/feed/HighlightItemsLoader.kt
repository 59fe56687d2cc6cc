/*
 * Runs highlightItemsFetcher inside execute under a ServicePolicy built from the repo's secondary,
 * and sends any failure to getExceptionHandler as stack trace text.
 */
package app.feed

import app.download.dao.HighlightRepo
import request.ServicePolicy
import request.execute

suspend fun highlightItemsLoader(
    service: HighlightRepo,
    username: String
) = execute(ServicePolicy(service.secondary), { getExceptionHandler(it.stackTraceToString()) })
{
    highlightItemsFetcher(service, username)
}
