/*
 * Looks up a string resource's text through the given context.
 */
package texts

import android.content.Context

fun resolveText(res: Int, context: Context): String = context.getString(res)
