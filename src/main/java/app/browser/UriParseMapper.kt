/*
 * Stateless String-to-Uri function calling Uri.parse; INSTANCE is one shared object.
 */
package app.browser

import android.net.Uri

class UriParseMapper : (String) -> Uri {
    override fun invoke(p: String): Uri = Uri.parse(p)

    companion object {
        @JvmField
        val INSTANCE = UriParseMapper()
    }
}
