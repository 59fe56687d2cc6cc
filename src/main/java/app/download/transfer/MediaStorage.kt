/*
 * Maps media kinds to shared directory names and MIME types, reads picture and video dimensions,
 * deletes files, and writes downloaded response bodies to storage. Image size goes through
 * resolveImageSize, which picks ImageDecoder or BitmapFactory and turns any failure into null.
 * Saving first looks up a document tree stored in the settings for the media kind. When one is
 * set, saveMedia creates a document there and passes the body to copyUri; otherwise it falls back
 * to saveToCache.
 */
package app.download.transfer

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import androidx.annotation.RequiresApi
import app.download.settings.MediaSettingsReader
import app.util4.Validator
import com.vellator.instasave.core.domain.exceptions.DownloadLocateNotFoundException
import document.DocumentTarget
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import media.MediaKind
import media2.LocalMediaLink
import okhttp3.ResponseBody
import scanner.FileScanner
import scanner.ScanKind
import ui.ViewInflater

object MediaStorage {

    /**
     * Each kind maps to one of the shared public directory names from Environment, e.g. VIDEO
     * gives DIRECTORY_MOVIES.
     */
    @JvmStatic
    fun getDirectory(kind: MediaKind): String = when (kind) {
        MediaKind.PICTURE -> Environment.DIRECTORY_PICTURES
        MediaKind.VIDEO -> Environment.DIRECTORY_MOVIES
        MediaKind.AUDIO -> Environment.DIRECTORY_MUSIC
    }

    /**
     * The type is fixed per kind and not read from the content, so every picture is labeled
     * image/jpeg whatever its bytes are.
     */
    @JvmStatic
    fun getMimeType(kind: MediaKind): String = when (kind) {
        MediaKind.PICTURE -> "image/jpeg"
        MediaKind.VIDEO -> "video/mp4"
        MediaKind.AUDIO -> "audio/mpeg"
    }


    @JvmStatic
    fun deleteFile(context: Context, file: File): Boolean {
        val isDeleted = file.delete()
        // The FileScanner connection is started only after a successful delete, so a missing or
        // undeletable file returns false without a scan.
        if (isDeleted) {
            FileScanner(
                context = context,
                file = file,
                kind = ScanKind.DEFAULT,
            ).connection.connect()
        }
        return isDeleted
    }

    /**
     * Decodes the whole bitmap just to read its width and height, then recycles it. A URI that
     * cannot be opened, a missing file or undecodable data gives null, while other exceptions
     * reach the caller.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    @JvmStatic
    fun decodeImageSize(context: Context, uri: Uri): Point? {
        if (Validator.canOpenUri(context, uri)) {
            return try {
                val source = ImageDecoder.createSource(context.contentResolver, uri)
                val bitmap = ImageDecoder.decodeBitmap(source)
                val point = Point(bitmap.width, bitmap.height)
                bitmap.recycle()
                point
            } catch (ex: FileNotFoundException) {
                AppLogger.error.log(ex)
                null
            } catch (ex: ImageDecoder.DecodeException) {
                AppLogger.error.log(ex)
                null
            }
        } else {
            return null
        }
    }

    @JvmStatic
    fun resolveImageSize(context: Context, uri: Uri, path: String?): Point? {
        return try {
            // ImageDecoder is used only where supported, since decodeImageSize needs API 28, and
            // BitmapFactory is used otherwise. Any exception from either path is logged, recorded
            // and turned into null.
            if (ViewInflater.supportsImageDecoder()) {
                decodeImageSize(context, uri)
            } else {
                decodeBitmapSize(context, uri, path)
            }
        } catch (ex: Exception) {
            AppLogger.error.log(ex)
            AppLogger.record(ex)
            null
        }
    }

    @JvmStatic
    fun decodeBitmapSize(context: Context, uri: Uri, path: String?): Point? {
        // Without a path, the URI is opened read-only and fully decoded. With a path, only the
        // bounds are decoded, so no pixel memory is allocated. A nonexistent file or an unopenable
        // URI yields null.
        if (path == null) {
            if (Validator.canOpenUri(context, uri)) {
                context.contentResolver.openFileDescriptor(uri, "r", null)
                    .use { fileDescriptor ->
                        val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor?.fileDescriptor)
                        val point = Point(bitmap.width, bitmap.height)
                        bitmap.recycle()
                        return point
                    }
            }
        } else {
            val file = File(path)
            if (file.exists()) {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                return Point(options.outWidth, options.outHeight)
            }
        }
        return null
    }

    @JvmStatic
    fun readVideoSize(retriever: MediaMetadataRetriever): Point? {
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
        // The retriever is released here, so callers must not use it after this call. Both
        // dimensions must be present to build a Point, and a missing one gives null.
        retriever.release()
        return if (width != null && height != null) {
            Point(width, height)
        } else {
            null
        }
    }

    suspend fun findSavedDocument(context: Context, kind: MediaKind): DocumentTarget? {
        val mediaSettingsReader = MediaSettingsReader.instance
        // Each media kind has its own stored location, which is null when none has been set. Null
        // makes saveMedia fall back to the cache.
        val locateUri = when (kind) {
            MediaKind.PICTURE -> mediaSettingsReader.getPhotoLocateUri()
            MediaKind.VIDEO -> mediaSettingsReader.getVideoLocateUri()
            MediaKind.AUDIO -> mediaSettingsReader.getAudioLocateUri()
        }

        return if (locateUri != null) {
            val uri = Uri.parse(locateUri)
            // The stored value is a tree URI. Pairing it with its own tree document id gives the
            // URI of the tree's root document, which becomes the parent for new files.
            val documentUri = DocumentsContract.buildDocumentUriUsingTree(
                uri,
                DocumentsContract.getTreeDocumentId(uri),
            )
            DocumentTarget(context, documentUri)
        } else {
            null
        }
    }

    suspend fun saveMedia(
        context: Context,
        source: ResponseBody,
        fileName: String,
        kind: MediaKind,
        onProgress: (Long, Long) -> Unit,
    ): Any? {
        // The let block either returns a LocalMediaLink or throws, so the cache fallback below
        // runs only when no location is stored for this kind.
        return findSavedDocument(context, kind)?.let { target ->
            withContext(Dispatchers.IO) {
                val contentLength = source.contentLength()
                val contentResolver = context.contentResolver
                val mimeType = getMimeType(kind)
                val documentContext = target.context
                val documentUri = target.uri
                var localDocument: DocumentTarget? = null
                var createdDocumentUri: Uri? = null
                // A document that cannot be created is reported as a missing download location below
                try {
                    createdDocumentUri = DocumentsContract.createDocument(
                        documentContext.contentResolver,
                        documentUri,
                        mimeType,
                        fileName,
                    )
                } catch (ex: Exception) {
                }
                if (createdDocumentUri != null) {
                    localDocument = DocumentTarget(documentContext, createdDocumentUri)
                }
                if (localDocument == null) {
                    // Throwing instead of falling back to the cache lets a stored but unusable
                    // location surface to the caller.
                    throw DownloadLocateNotFoundException()
                }
                val resultUri = localDocument.uri

                withContext(Dispatchers.IO) {
                    copyUri(
                        input = resultUri,
                        output = context,
                        source = source,
                        contentLength = contentLength,
                        onProgress = onProgress,
                        contentResolver = contentResolver,
                    )
                }
                // The result holds the created document's URI as a string.
                LocalMediaLink(resultUri.toString(), null)
            }
        } ?: withContext(Dispatchers.IO) {
            saveToCache(
                context = context,
                source = source,
                fileName = fileName,
                kind = kind,
                onProgress = onProgress,
            )
        }
    }
}
