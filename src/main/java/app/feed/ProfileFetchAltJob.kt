/*
 * Loads profile data through the HighlightRepo client, with retry options built from its
 * retryCondition.
 */
package app.feed

import app.builtins.core.ErrorMapper
import app.download.dao.HighlightRepo
import app.response.BaseResponseCreator
import app.response.SiaResponseCreator

/**
 * HighlightInfoAction is passed directly as the operation, with a null third argument.
 */
suspend fun ProfileFetchAltJob(client: HighlightRepo, username: String) = BaseResponseCreator.execute(
    options = SiaResponseCreator(client.retryCondition),
    mapper = ErrorMapper(20),
    operation = HighlightInfoAction(client, username, null),
)
