/*
 * Streams a response body into a file on the IO dispatcher through ProgressCopier; any failure,
 * cancellation included, sends the file to MediaPaths.cleanup and is then rethrown.
 */
package app.download.transfer

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

internal class FileWriter(
    private val body: ResponseBody,
    private val file: File,
    private val totalLength: Long,
    private val onProgress: suspend (Int) -> Unit,
    private val context: Context,
) {
    suspend fun write() {
        try {
            val input = body.byteStream()
            val output = FileOutputStream(file)
            withContext(Dispatchers.IO) {
                ProgressCopier(input, output, totalLength, onProgress).copy()
            }
        } catch (e: Throwable) {
            // Throwable also covers cancellation, so a cancelled download is cleaned up too, and
            // rethrowing keeps the cancellation propagating.
            MediaPaths.cleanup(context, file)
            throw e
        }
    }
}
