/*
 * Function object that returns Uri.parse of its string; INSTANCE is shared and holds no state.
 */
package app.browser

import android.net.Uri

class UriParseHolder : (String) -> Uri {
    override fun invoke(url: String): Uri =
        Uri.parse(url)

    companion object {
        @JvmField
        val INSTANCE = UriParseHolder()
    }
}
