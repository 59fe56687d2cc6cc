/*
 * Turns a url into a result in a way chosen by mode, then always passes that result to
 * provider.transformResult. Modes 0 and 2 run a repository task on the repository's dispatcher.
 * Modes 1 and 3 call provider.loadByUrl directly. Any other mode first derives a numeric post id
 * from the url.
 */
package app.caption

import android.support.v4.media.session.b_2
import app.feed.PostFetchJob
import app.feed.PostInfoLoader
import app.feed.ResolveSubscriptionTask
import app.util.codec.CharTable
import kotlinx.coroutines.withContext

class MediaLinkResolver(
    private val mode: Int,
    private val provider: ReelUrlResolver,
    private val url: String,
) {

    suspend fun resolve() = when (mode) {
        0 -> {
            val instagram = provider.repository
            val result = withContext(instagram.dispatcher) {
                ResolveSubscriptionTask(instagram, url).run()
            }
            provider.transformResult(result)
        }
        1, 3 -> {
            val response = provider.loadByUrl(url)
            provider.transformResult(response)
        }
        2 -> {
            val instagram = provider.repository
            val result = withContext(instagram.dispatcher) {
                PostFetchJob(instagram, url).run()
            }
            provider.transformResult(result)
        }
        else -> {
            // Mode 4: map the shortcode through the char table and read it as a base-64 number
            val instagram = provider.repository
            val base64 = b_2.y(url)
            // Keeps all but the last 28 characters when the string is longer than 28, and uses a
            // string of 28 or fewer whole.
            val trimmed = if (base64.length - 28 > 0) base64.substring(0, base64.length - 28) else base64
            val decoded = trimmed.map { CharTable.charMap[it] }.joinToString("")
            var postId = 0L
            for (ch in decoded) {
                // Each character's position in charValues is one base-64 digit, most significant
                // first, so positions 1 then 2 give 1*64+2 = 66.
                postId = postId * 64 + CharTable.charValues.indexOf(ch)
            }
            val result = withContext(instagram.dispatcher) {
                PostInfoLoader(instagram, postId).run()
            }
            provider.transformResult(result)
        }
    }
}
