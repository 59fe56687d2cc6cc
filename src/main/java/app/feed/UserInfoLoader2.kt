/*
 * Runs userInfoFetcher3 inside execute with a SessionPolicy from sessionCheck, and sends any
 * failure's stack trace text to getExceptionHandler.
 */
package app.feed

import request.SessionPolicy
import request.execute

suspend fun userInfoLoader2(
    repository: ApiClient,
    username: String,
) = execute(SessionPolicy(false, repository.sessionCheck), { getExceptionHandler(it.stackTraceToString()) })
{
    userInfoFetcher3(repository, username)
}
