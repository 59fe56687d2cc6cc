package app.tls

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.vellator.instasave.R
import content.MediaKind

/**
 * The app's file sharing under this name (FileSaver.kt, the merged class of this name, stays out
 * of the build).
 */
abstract class FileSaver {

    companion object {
        /** Offers the saved file to the apps that take its kind. */
        fun open(context: Context, uri: Uri?, contentType: MediaKind) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = when (contentType) {
                MediaKind.PHOTO -> "image/*"
                MediaKind.VIDEO -> "video/*"
                MediaKind.AUDIO -> "audio/*"
            }
            try {
                context.startActivity(Intent.createChooser(intent, context.getText(R.string.share_chooser_title)))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context.applicationContext, R.string.share_no_app, Toast.LENGTH_LONG).show()
            }
        }
    }
}
