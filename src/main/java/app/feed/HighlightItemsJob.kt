/*
 * Sends the sssg_getHighlightItems request built by the api's buildTimestampedRequest through
 * execute. SgResponseCreator is built from the repo's connectivity, and mapper code 23 turns the
 * outcome into an ApiResult.
 */
package app.feed

import app.builtins.core.ResultMapper
import app.download.dao.HighlightRepo
import app.response.BaseResponseCreator
import app.response.SgResponseCreator
import app.result.ApiResult

suspend fun HighlightItemsJob(
    repo: HighlightRepo,
    query: String,
): ApiResult =
    BaseResponseCreator.execute(
        SgResponseCreator(repo.connectivity),
        ResultMapper(23),
    ) {
        repo.api.buildTimestampedRequest("sssg_getHighlightItems", query)
    }
