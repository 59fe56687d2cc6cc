/*
 * Grabs one frame from a local video and hands it to postMedia as a thumbnail. The frame is read
 * in the caller's coroutine context. The bitmap, or null if reading failed, is then posted on the
 * main dispatcher with the view and callback. Finally the attach listener is detached.
 */
package app.thumbnail

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.util.StorageUtils
import app.view2.AttachStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import media2.LocalMediaLink

internal class VideoThumbnailLoader(
    private val imageView: ImageView,
    private val attachListener: AttachStateListener,
    private val contentView: AppCompatImageView,
    private val source: LocalMediaLink,
    private val callback: ThumbnailCallback
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        
        val bitmap: Bitmap? = try {
            val context = contentView.context
            val localUri = Uri.parse(source.uri)
            val absolutePath = source.label
            val retriever = MediaMetadataRetriever()
            try {
                // The file path is only used when storage is not scoped
                if (!StorageUtils.isScopedStorage() && absolutePath != null) {
                    retriever.setDataSource(absolutePath)
                } else {
                    retriever.setDataSource(context, localUri)
                }
                // The time is in microseconds, so 1_000 asks for the sync frame nearest 1 ms.
                retriever.getFrameAtTime(1_000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            } finally {
                // The retriever is released whether the frame read succeeds or throws.
                retriever.release()
            }
        } catch (error: Exception) {
            error.printStackTrace()
            // Any extraction failure becomes null, which is still posted below.
            null
        }
        
        // Posting is skipped once the scope is cancelled, but the listener below is still removed.
        if (scope.isActive) {
            try {
                withContext(Dispatchers.Main) {
                    postMedia(imageView, bitmap, callback)
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
        
        // This is reached after every attempt, since posting errors are caught above.
        imageView.removeOnAttachStateChangeListener(
            attachListener
        )
    }
}
