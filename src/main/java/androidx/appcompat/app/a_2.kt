package androidx.appcompat.app

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.io.File

/** The app's image helpers under this name. */
object a_2 {
    /** Shows the image file scaled down to the view's size, or the placeholder when it can't be read. */
    @JvmStatic
    fun I(view: ImageView, file: File, placeholder: Int, callback: Any?) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        val target = maxOf(view.width, view.height, 256)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= target && bounds.outHeight / (sample * 2) >= target) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
        if (bitmap != null) view.setImageBitmap(bitmap) else view.setImageResource(placeholder)
    }
}
