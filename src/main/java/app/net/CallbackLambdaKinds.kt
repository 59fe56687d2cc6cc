package app.net

import app.base.DialogUtils
import app.http.HttpMethod
import app.http.Response
import app.util2.StateCell

/**
 * CallbackLambda's kind that a downloader site's requests run: 16 asks for the argument's address
 * with the client's cookies. The first-commit CallbackLambda.kt, left out of the build, holds the
 * other kinds R8 merged into it (kotlin-reflect, ads, screens not in the build).
 */
class CallbackLambda(val selector: Int, val target: Any?, val argument: Any?) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        16 -> StateCell.request((target as DialogUtils).cookieCell, argument as String, HttpMethod.GET, null, null, null, false, null, 124).first
        else -> throw IllegalArgumentException("Unknown kind $selector")
    } as Response
}
