/*
 * Turns an HTML string into styled text with HtmlCompat's legacy mode.
 */
package html

import androidx.core.text.HtmlCompat

object HtmlUtils {
    fun fromHtml(html: String): CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
