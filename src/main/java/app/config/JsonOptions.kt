/*
 * When invoked, sets flags c and a on and b off.
 */
package app.config

import Ai.g_2

internal object JsonOptions : (g_2) -> Unit {

    override fun invoke(
        builder: g_2
    ) {
        builder.c = true
        builder.a = true
        builder.b = false
    }
}
