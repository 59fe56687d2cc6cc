package androidx.appcompat.app

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.widget.k_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

/** The app's image helpers under this name. */
object a_2 {
    /** A copy of the list, so later changes to the source don't reach it. */
    @JvmStatic
    fun <T> Z(list: Collection<T>): List<T> = ArrayList(list)

    /** Lets go of the picture a recycled view shows. */
    @JvmStatic
    fun m(view: ImageView) = Glide.with(view).clear(view)

    /** Shows the image file scaled down to the view's size, or the placeholder (none: empty) when it can't be read. */
    @JvmStatic
    fun I(view: ImageView, file: File, placeholder: Int?, callback: Any?) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        val target = maxOf(view.width, view.height, 256)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= target && bounds.outHeight / (sample * 2) >= target) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
        if (bitmap != null) view.setImageBitmap(bitmap) else if (placeholder != null) view.setImageResource(placeholder) else view.setImageDrawable(null)
        (callback as? k_2)?.let { if (bitmap != null) it.onSuccess() else it.onError() }
    }

    /** Shows the picture the content uri names, or the placeholder when it can't be read. */
    @JvmStatic
    fun H(view: ImageView, uri: Uri, placeholder: Int, callback: Any?) {
        val bitmap = runCatching { view.context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) }.getOrNull()
        if (bitmap != null) view.setImageBitmap(bitmap) else view.setImageResource(placeholder)
        (callback as? k_2)?.let { if (bitmap != null) it.onSuccess() else it.onError() }
    }

    /** Loads the picture at url, showing the placeholder until it comes. */
    @JvmStatic
    fun L(view: ImageView, url: String, placeholder: Int, callback: Any?) {
        Glide.with(view).load(url).placeholder(placeholder).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                (callback as? k_2)?.onError()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                (callback as? k_2)?.onSuccess()
                return false
            }
        }).into(view)
    }

    /** The file a saved path or file: address names. */
    @JvmStatic
    fun y(context: Context, url: String): File {
        val uri = Uri.parse(url)
        return if (uri.scheme == "file" && uri.path != null) File(uri.path!!) else File(url)
    }

    /** Loads the image at the address into the view; a null address leaves it empty. */
    @JvmStatic
    fun M(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    /** Loads the picture at url into the view, over what it shows until then. */
    @JvmStatic
    fun J(view: ImageView, url: String?) = M(view, url)
}
