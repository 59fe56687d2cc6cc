/*
 * Rebuilds a stories URL and requests it through the repo client's primary call. The input goes
 * through g_2.E0 with "/stories/" and then g_2.I0 with "/"; an empty result throws, and otherwise
 * the result is wrapped in the stories base and a trailing slash.
 */
package app.feed

import android.support.v4.media.session.b_2
import app.download.dao.HighlightRepo
import ii.g_2

suspend fun storiesFetcher2(
    service: HighlightRepo,
    url: String
) = run {
    // Rebuild a canonical stories URL from the given one
    val cl = g_2.I0(g_2.E0(url, "/stories/", ""), "/", "")
        .ifEmpty { null }
        ?.run { "https://www.instagram.com/stories/" + this + "/" }
        ?: throw Exception("failed to clean stories url $url")

    // This line only runs with a rebuilt URL, because an empty result already threw.
    service.client.primary(cl, b_2.p("c2lhX2dldFN0b3JpZXM="))
}
