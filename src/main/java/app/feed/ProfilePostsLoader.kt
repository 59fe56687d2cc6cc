/*
 * Runs profilePostsFetcher inside execute with a SessionPolicy from sessionCheck; postId becomes
 * the fetcher's extra argument, and failures reach getExceptionHandler as stack trace text.
 */
package app.feed

import request.SessionPolicy
import request.execute

suspend fun profilePostsLoader(
    pageSize: Int,
    repository: ApiClient,
    username: String,
    postId: String,
) = execute(SessionPolicy(false, repository.sessionCheck), { getExceptionHandler(it.stackTraceToString()) })
{
    profilePostsFetcher(pageSize, repository, username, postId)
}
