/*
 * No-argument function that returns DataHelper itself on every call.
 */
package app.theme

import app.settings.DataHelper

object ThemeProvider : () -> DataHelper {
    override fun invoke() = DataHelper
}
