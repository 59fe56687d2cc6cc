/*
 * Parses a string into an Android Uri with Uri.parse; INSTANCE is a shared stateless instance.
 */
package app.browser

import android.net.Uri

class UriParseAdapter : (String) -> Uri {
    override fun invoke(p: String): Uri = Uri.parse(p)

    companion object {
        @JvmField
        val INSTANCE = UriParseAdapter()
    }
}
