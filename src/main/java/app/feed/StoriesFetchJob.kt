/*
 * Resolves stories for a URL by calling getUser on the holder's first value.
 */
package app.feed

import app.holder.TaggedHolder
import app.mapper.DefaultMapper as StoryMapper
import app.response.BaseResponseCreator
import app.response.SnapInstResponseCreator

/**
 * The raw URL is passed to getUser without any cleaning or encoding.
 */
suspend fun StoriesFetchJob(
    client: TaggedHolder,
    url: String
) = BaseResponseCreator.execute(
    options = SnapInstResponseCreator(client.second),
    mapper = StoryMapper(21),
    operation = {
        client.first.getUser(url)
    }
)
