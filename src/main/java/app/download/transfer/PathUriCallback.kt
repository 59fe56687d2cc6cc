/*
 * Bridges the scanner's (path, uri) callback to a suspended coroutine: it resumes with both values
 * and registers MediaPaths.cleanup for the file in case the continuation is cancelled.
 */
package app.download.transfer

import android.content.Context
import android.net.Uri
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import media.LocalMediaLink

internal class PathUriCallback(
    private val continuation: CancellableContinuation<LocalMediaLink>,
    private val context: Context,
    private val file: File
) : (String, Uri) -> Unit {
    override operator fun invoke(path: String, uri: Uri) {
        continuation.invokeOnCancellation { MediaPaths.cleanup(context, file) }
        continuation.resume(LocalMediaLink(uri.toString(), path))
    }
}
