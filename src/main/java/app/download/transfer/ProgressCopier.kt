/*
 * Copies an input stream to a file output in 1 KB chunks, checking for cancellation on each chunk.
 * Progress is reported in whole percent, and only when the value changes. Both streams are closed
 * however the copy ends.
 */
package app.download.transfer

import java.io.EOFException
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import logging.AppLogger

internal class ProgressCopier(
    private val input: InputStream,
    private val output: FileOutputStream,
    private val totalLength: Long,
    private val onProgress: suspend (Int) -> Unit
) {
    suspend fun copy() {
        val buf = ByteArray(1024)
        var bytes: Int
        var total = 0L
        var lastProgress = 0

        try {
            while (input.read(buf).also { bytes = it } > 0) {
                // Throws CancellationException if the job was cancelled, stopping before the next
                // chunk is written.
                currentCoroutineContext().ensureActive()
                output.write(buf, 0, bytes)

                total += bytes
                // Integer math, for example 2048 of 4096 bytes gives 100 * 2048 / 4096 = 50. With
                // an unknown or zero length the value stays 0 and nothing is reported.
                val progress = if (totalLength > 0) (100 * total / totalLength).toInt() else 0
                if (totalLength > 0 && lastProgress != progress) {
                    onProgress(progress)
                    lastProgress = progress
                }
            }
        } catch (e: EOFException) {
            // A truncated stream is logged and fails the copy.
            AppLogger.log(e)
            AppLogger.report(e)
            throw e
        } finally {
            output.close()
            input.close()
        }
    }
}
