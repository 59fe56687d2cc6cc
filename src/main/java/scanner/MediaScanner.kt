package scanner

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File

/** Adds a saved file to the media index (or drops a deleted one), then hands its path and uri on. */
open class MediaScanner(
    context: Context,
    private val file: File,
    private val onScanned: (String, Uri) -> Unit,
) : MediaScannerConnection.MediaScannerConnectionClient {
    val connection = MediaScannerConnection(context, this)

    override fun onMediaScannerConnected() = connection.scanFile(file.absolutePath, null)

    override fun onScanCompleted(path: String, uri: Uri?) {
        connection.disconnect()
        uri?.let { onScanned(path, it) }
    }
}

class FileScanner(context: Context, file: File, kind: ScanKind) : MediaScanner(context, file, { _, _ -> })

enum class ScanKind {
    DEFAULT,
}
