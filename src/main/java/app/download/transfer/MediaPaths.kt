package app.download.transfer

import android.content.Context
import android.content.ContentResolver
import android.net.Uri
import okhttp3.ResponseBody
import media.MediaKind
import model.MediaType
import java.io.File

// The file helpers under the name the other transfer classes call.
typealias TransferFileUtils = MediaStorage

/** Where each kind of media is saved, and what a failed write leaves behind. */
internal object MediaPaths {
    fun getDirectoryType(type: MediaType) = MediaStorage.getDirectory(type.kind)

    fun mimeType(type: MediaType) = MediaStorage.getMimeType(type.kind)

    // A write that failed or was cancelled leaves no partial file.
    fun cleanup(context: Context, file: File) {
        MediaStorage.deleteFile(context, file)
    }

    private val MediaType.kind: MediaKind get() = MediaKind.values()[ordinal]
}

// Without a folder of the user's choice, media go to the shared media folders (MediaSaver).
internal suspend fun saveToCache(
    context: Context,
    source: ResponseBody,
    fileName: String,
    kind: MediaKind,
    onProgress: (Long, Long) -> Unit,
) = MediaSaver(source, context, MediaType.values()[kind.ordinal], fileName) { onProgress(it.toLong(), 100L) }.save()

internal suspend fun copyUri(
    input: Uri,
    output: Context,
    source: ResponseBody,
    contentLength: Long,
    onProgress: (Long, Long) -> Unit,
    contentResolver: ContentResolver,
) = UriWriter(contentResolver, input, output, source, contentLength) { onProgress(it.toLong(), 100L) }.write()
