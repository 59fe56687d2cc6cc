/*
 * A Glide listener that calls onLoaded once a drawable is ready.
 */
package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Tells onLoaded when a picture has loaded; a failed one keeps its placeholder. */
class ImageListener(private val onLoaded: (() -> Unit)?) : RequestListener<Drawable> {
    /**
     * Returning false leaves the failure to Glide, which then runs the target's own failure
     * handling.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onLoaded?.invoke()
        // Returning false lets Glide still set the drawable on the target, after onLoaded has run.
        return false
    }
}
