/*
 * Runs profileReelsFetcher inside execute under a SessionPolicy from the client's sessionCheck,
 * and hands any failure's stack trace text to getExceptionHandler.
 */
package app.feed

import request.SessionPolicy
import request.execute

suspend fun profileReelsLoader(
    pageSize: Int,
    repository: ApiClient,
    username: String,
    postId: String,
) = execute(SessionPolicy(false, repository.sessionCheck), { getExceptionHandler(it.stackTraceToString()) })
{
    profileReelsFetcher(pageSize, repository, username, postId)
}
