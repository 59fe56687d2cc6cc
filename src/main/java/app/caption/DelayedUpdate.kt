/*
 * Loads post info for a cursor on the data source's dispatcher, then hands the loaded value to the
 * repository's transform.
 */
package app.caption

import app.feed.PostInfoLoader
import kotlinx.coroutines.withContext

class DelayedUpdate(
    repository: ReelUrlResolver
) {
    private val repository = repository

    suspend operator fun invoke(cursor: Long): Any? = repository.dataSource.run {
        withContext(dispatcher, PostInfoLoader(this@run, cursor))
            .let { repository.transformResult(it) }
    }
}
