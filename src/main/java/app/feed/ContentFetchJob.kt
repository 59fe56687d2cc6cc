/*
 * Runs a user lookup through BaseResponseCreator.execute. A response creator built from the
 * holder's second value and an error mapper built from 22 shape the result into a list response.
 */
package app.feed

import app.builtins.core.ResultMapper as ErrorMapper
import app.holder.TaggedHolder
import app.response.BaseResponseCreator
import app.response.SIIResponseCreator as ExternalResponseCreator

suspend fun ContentFetchJob(
    repo: TaggedHolder,
    query: String,
): BaseResponse<List<BaseResponseModel>> =
    BaseResponseCreator.execute(
        ExternalResponseCreator(repo.second),
        ErrorMapper(22),
    ) {
        // The lookup uses the holder's first value with the raw query.
        repo.first.getUser(query)
    }
