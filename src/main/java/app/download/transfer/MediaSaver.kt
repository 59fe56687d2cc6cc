/*
 * Picks one of two save paths from ViewInflater.usesScopedStorage. Without scoped storage, the
 * body goes to a file in an Insget folder under the public directory for the media type.
 * MediaScanner is then connected, and the coroutine suspends until PathUriCallback resumes it.
 * With scoped storage, a pending MediaStore row is inserted and UriWriter fills it. The pending
 * flag is then cleared. Both paths return a LocalMediaLink.
 */
package app.download.transfer

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import media.LocalMediaLink
import model.MediaType
import okhttp3.ResponseBody
import scanner.MediaScanner
import ui.ViewInflater

/**
 * Saves a downloaded response body into the platform media collection (or a
 * public external storage directory otherwise) and reports progress through [onProgress].
 */
internal class MediaSaver(
    private val body: ResponseBody,
    private val context: Context,
    private val mediaType: MediaType,
    private val fileName: String,
    private val onProgress: suspend (Int) -> Unit
) {
    suspend fun save(): LocalMediaLink {
        // OkHttp gives -1 when the length is unknown, and ProgressCopier then reports no progress.
        val totalLength = body.contentLength()

        return if (!ViewInflater.usesScopedStorage()) {
            val publicDir = Environment.getExternalStoragePublicDirectory(
                MediaPaths.getDirectoryType(mediaType)
            )
            val folder = File("${publicDir.absolutePath}/Insget")
            folder.mkdirs()
            val file = File("${folder.absolutePath}/$fileName")
            withContext(Dispatchers.IO) {
                FileWriter(body, file, totalLength, onProgress, context).write()
            }
            // Suspends until the scanner invokes PathUriCallback, which resumes with the scanned
            // content URI and the file path.
            suspendCancellableCoroutine { continuation ->
                MediaScanner(
                    context,
                    file,
                    PathUriCallback(continuation, context, file)
                ).connection.connect()
            }
        } else {
            val cr = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, MediaPaths.mimeType(mediaType))
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    MediaPaths.getDirectoryType(mediaType) + "/Insget"
                )
                // IS_PENDING = 1 keeps the row hidden while bytes are written. It is reset to 0
                // only after UriWriter returns without throwing.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            val collection = when (mediaType) {
                MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                MediaType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }

            // insert returns null if the provider rejects the row, and the write and publish steps
            // are then skipped.
            val uri = cr.insert(collection, values)
            if (uri != null) {
                withContext(Dispatchers.IO) {
                    UriWriter(cr, uri, context, body, totalLength, onProgress).write()
                }
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                cr.update(uri, values, null, null)
            }

            // This branch has no file-system path, so the second field is null.
            LocalMediaLink(uri!!.toString(), null)
        }
    }
}
