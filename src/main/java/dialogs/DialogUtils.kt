package dialogs

import app.request.ApiRequest
import app.http.Response

/** Runs a downloader site's request whose call the callback makes, as the site's client does. */
object DialogUtils {
    fun runRequest(client: app.base.DialogUtils, id: String, url: String, tag: String?, callback: () -> Any?, mask: Int): ApiRequest =
        client.request(id, url, tag) { callback() as Response }
}
