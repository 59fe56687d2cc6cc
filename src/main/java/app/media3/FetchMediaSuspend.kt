/*
 * Runs one paged media fetch on the IO dispatcher and returns its ApiResult, with mode choosing
 * the worker. Both branches build the worker from the same max, href and cursor, plus the
 * ApiClient held in client. That worker is passed to withContext as the block it runs.
 */
package app.media3

import app.api.ApiResult
import app.feed.ApiClient
import app.feed.DownloadMediaWorkerDelegate
import app.feed.ProfilePostsFetchJob
import app.state.ValueHolder
import app.util2.FetchFlags
import app.validation.isSuccessful
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * client.value must be an ApiClient, or the cast throws ClassCastException before any fetch
 * starts.
 */
suspend fun fetchMediaSuspend(
    mode: Int,
    client: ValueHolder,
    href: String,
    max: Int,
    cursor: String,
): ApiResult {
    // Mode 0 selects ProfilePostsFetchJob, and any other value, negatives included, falls through
    // to DownloadMediaWorkerDelegate.
    return when (mode) {
        0 ->
            withContext(
                    Dispatchers.IO,
                    ProfilePostsFetchJob(
                        max = max,
                        client = client.value as ApiClient,
                        href = href,
                        cursor = cursor,
                    ),
                )
                .apply {
                    // Remember that this fetch has succeeded at least once.
                    if (isSuccessful()) {
                        // Only mode 0 sets this flag, and nothing here clears it.
                        FetchFlags.succeeded = true
                    }
                }

        else ->
            withContext(
                Dispatchers.IO,
                DownloadMediaWorkerDelegate(
                    max = max,
                    client = client.value as ApiClient,
                    href = href,
                    cursor = cursor,
                ),
            )
    }
}
