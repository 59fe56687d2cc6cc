/*
 * Requests highlight items for a username through the repo client's primary call, tagged with a
 * fixed job descriptor.
 */
package app.feed

import android.support.v4.media.session.b_2
import app.download.dao.HighlightRepo

suspend fun highlightItemsFetcher(
    service: HighlightRepo,
    username: String,
) = run {
    val jobDesc = b_2.p("c2lhX2dldEhpZ2hsaWdodEl0ZW1z")
    service.client.primary(username, jobDesc)
}
