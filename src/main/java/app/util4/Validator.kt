package app.util4

import android.content.Context
import android.net.Uri

object Validator {
    /** Whether the uri can be opened for reading: the file is there and the app may read it. */
    fun canOpenUri(context: Context, uri: Uri?): Boolean = uri != null && try {
        context.contentResolver.openFileDescriptor(uri, "r")?.use { true } ?: false
    } catch (e: Exception) {
        false
    }

    fun hasAccess(context: Context, uri: Uri?) = canOpenUri(context, uri)
}
