/*
 * Turns a throwable into its text through the toLogString extension.
 */
package util

import app.util.toLogString

object ThrowableFormatter {
    fun format(throwable: Throwable): String = throwable.toLogString()
}
