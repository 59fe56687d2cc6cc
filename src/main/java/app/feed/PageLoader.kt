/*
 * Runs pageFetcher inside execute with a SessionPolicy built from the client's sessionCheck, and
 * sends any thrown error to getExceptionHandler as stack trace text.
 */
package app.feed

import request.SessionPolicy
import request.execute

suspend fun pageLoader(
    page: Int,
    repository: ApiClient,
    username: String,
    extra: String,
) = execute(SessionPolicy(false, repository.sessionCheck), { getExceptionHandler(it.stackTraceToString()) })
{
    pageFetcher(page, repository, username, extra)
}
