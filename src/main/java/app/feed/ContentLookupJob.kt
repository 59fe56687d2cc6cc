/*
 * Runs the same getUser lookup through execute, but types the outcome as a SearchResults response,
 * mapped with ResultMapper(22).
 */
package app.feed

import app.builtins.core.ResultMapper
import app.holder.TaggedHolder
import app.response.BaseResponseCreator
import app.response.SIIResponseCreator as ExternalResponseCreator

suspend fun ContentLookupJob(
    repo: TaggedHolder,
    query: String,
): BaseResponse<SearchResults> =
    BaseResponseCreator.execute(
        ExternalResponseCreator(repo.second),
        ResultMapper(22),
    ) {
        repo.first.getUser(query)
    }
