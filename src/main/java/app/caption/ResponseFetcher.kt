/*
 * Sends a result and url to one of three provider checks, picked by mode: 0 or 2, 1, or any other
 * value.
 */
package app.caption

import network.ApiResult

class ResponseFetcher(
    private val mode: Int,
    private val provider: ReelUrlResolver,
    private val url: String,
) {

    suspend fun fetch(result: ApiResult) = when (mode) {
        0, 2 -> provider.isEligible(result, url)
        1 -> provider.isAccessiblePostUrl(result, url)
        else -> provider.needsPrivacyCheck(result, url)
    }
}
