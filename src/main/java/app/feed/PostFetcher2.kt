/*
 * Requests a single post by URL through the repo client's primary call, under its own job
 * descriptor.
 */
package app.feed

import android.support.v4.media.session.b_2
import app.download.dao.HighlightRepo

suspend fun postFetcher2(
    service: HighlightRepo,
    url: String,
) = run {
    val jobDesc = b_2.p("c2lhX2dldFBvc3Q=")
    service.client.primary(url, jobDesc)
}
