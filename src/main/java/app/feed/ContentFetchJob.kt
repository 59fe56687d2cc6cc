package app.feed

import app.builtins.core.ErrorMapper
import app.holder.TaggedHolder
import app.response.BaseResponseCreator
import response.ExternalResponseCreator

suspend fun ContentFetchJob(
    repo: TaggedHolder,
    query: String,
): BaseResponse<List<BaseResponseModel>> =
    BaseResponseCreator.execute(
        ExternalResponseCreator(repo.second),
        ErrorMapper(22),
    ) {
        // This is the same getUser call as ContentLookupJob, but ErrorMapper turns the result into
        // a list of models.
        repo.first.getUser(query)
    }
