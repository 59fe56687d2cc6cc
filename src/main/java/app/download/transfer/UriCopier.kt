/*
 * Writes a response body into a content URI. The URI is opened in write mode, its descriptor is
 * wrapped in an output stream, and ProgressCopier streams the body on the IO dispatcher. Any
 * failure, cancellation included, first tries to delete the URI through the content resolver. When
 * delete is unsupported it falls back to DocumentsContract.deleteDocument, a SecurityException is
 * only logged, and the exception is rethrown.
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

private class UriCopier(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val context: Context,
    private val body: ResponseBody,
    private val totalLength: Long,
    private val onProgress: suspend (Int) -> Unit
) {
    /**
     * Opens [uri] for writing, streams the body into it via [ProgressCopier],
     * and deletes the URI again on any exception.
     */
    suspend fun copy() {
        try {
            // If openFileDescriptor returns null, nothing is written and no exception is raised.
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
