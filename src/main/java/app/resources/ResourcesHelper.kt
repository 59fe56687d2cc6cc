/*
 * Loads drawables through AppCompatResources; the result is null when none loads.
 */
package app.resources

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources

object ResourcesHelper {
    fun getDrawable(context: Context, id: Int) = AppCompatResources.getDrawable(context, id)
}
