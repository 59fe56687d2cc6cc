/*
 * Wraps any Context it is given in a new ContextWrapper.
 */
package app.bidding

import android.content.Context

internal object ComponentFactory : (Context) -> ContextWrapper {
    override fun invoke(c: Context): ContextWrapper = ContextWrapper(c)
}
