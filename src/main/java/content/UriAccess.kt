package content

import android.content.Context
import android.net.Uri
import app.util4.Validator

object UriAccess {
    /** Whether the app can open the content the uri names. */
    fun isReadable(context: Context, uri: Uri): Boolean = Validator.canOpenUri(context, uri)
}
