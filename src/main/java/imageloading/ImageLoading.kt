package imageloading

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import video.SavedVideoSource
import java.io.File

// The player's picture loading, through Glide.

/** Loads the picture at uri, showing placeholder until it comes; onSuccess gets it when it does. */
fun ImageView.load(uri: Uri, placeholder: Int, onSuccess: ((Drawable, Uri) -> Unit)? = null) {
    Glide.with(this).load(uri).placeholder(placeholder).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onSuccess?.invoke(resource, uri)
            return false
        }
    }).into(this)
}

fun ImageView.loadImage(url: String) {
    Glide.with(this).load(url).into(this)
}

/** A frame of a saved video, from its file or its content uri. */
fun ImageView.loadVideoThumbnail(source: SavedVideoSource) {
    val model: Any = source.localUri?.let { File(it) }?.takeIf { it.exists() } ?: Uri.parse(source.uri)
    Glide.with(this).load(model).into(this)
}
