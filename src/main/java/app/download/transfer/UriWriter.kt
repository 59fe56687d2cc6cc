/*
 * Fills the pending MediaStore row created by MediaSaver: the row's descriptor is opened for
 * writing, and ProgressCopier streams the body into it on the IO dispatcher. On any Throwable the
 * row is deleted so no partial entry remains. deleteDocument is the fallback when the resolver
 * rejects delete, and the original exception is then rethrown.
 */
package app.download.transfer

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import okhttp3.ResponseBody

internal class UriWriter(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val context: Context,
    private val body: ResponseBody,
    private val totalLength: Long,
    private val onProgress: suspend (Int) -> Unit
) {
    suspend fun write() {
        try {
            // A null descriptor skips the copy without error, so MediaSaver still clears
            // IS_PENDING on the empty row.
            resolver.openFileDescriptor(uri, "w", null)?.use { fd ->
                FileOutputStream(fd.fileDescriptor).use { out ->
                    val input = body.byteStream()
                    withContext(Dispatchers.IO) {
                        ProgressCopier(input, out, totalLength, onProgress).copy()
                    }
                }
            }
        } catch (e: Throwable) {
            try {
                context.contentResolver.delete(uri, null, null)
            } catch (e: UnsupportedOperationException) {
                try {
                    DocumentsContract.deleteDocument(context.contentResolver, uri)
                } catch (e: Exception) {
                    // None of delete and deleteDocument worked.
                }
            } catch (e: SecurityException) {
                AppLogger.log(e)
            }
            throw e
        }
    }
}
