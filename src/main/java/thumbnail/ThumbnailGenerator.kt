package thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import app.util4.Validator
import content.ContentType
import logging.AppLogger
import media.MediaFile
import ui.ViewInflater
import java.io.File
import java.util.UUID

/** Makes the small picture the lists show for a saved post. */
class ThumbnailGenerator(private val context: Context) {

    /**
     * A JPEG of the saved photo or of a video frame, in the app's pictures folder; null when the
     * file can't be read. Before Q the file is read by its path, later through its uri.
     */
    fun create(file: MediaFile, type: ContentType): String? = runCatching {
        val uri = Uri.parse(file.uri)
        val path = file.path
        val full: Bitmap? = when {
            !ViewInflater.usesScopedStorage() && path != null -> when (type) {
                ContentType.VIDEO -> MediaMetadataRetriever().run { runCatching { setDataSource(path) }.onFailure { release() }.getOrThrow(); frame() }
                else -> BitmapFactory.decodeFile(path)
            }
            Validator.canOpenUri(context, uri) -> when (type) {
                ContentType.VIDEO -> MediaMetadataRetriever().run { runCatching { setDataSource(context, uri) }.onFailure { release() }.getOrThrow(); frame() }
                else -> ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, uri))
            }
            else -> null
        }
        val thumbnail = full?.let { ThumbnailUtils.extractThumbnail(it, SIZE, SIZE) } ?: return null
        val out = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), UUID.randomUUID().toString() + ".jpg")
        out.outputStream().use { thumbnail.compress(Bitmap.CompressFormat.JPEG, 35, it) }
        thumbnail.recycle()
        out.absolutePath
    }.onFailure { AppLogger.log(it) }.getOrNull()

    // The frame 1 ms in; the retriever is freed either way.
    private fun MediaMetadataRetriever.frame(): Bitmap? = try {
        getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    } finally {
        release()
    }

    private companion object {
        const val SIZE = 300
    }
}
