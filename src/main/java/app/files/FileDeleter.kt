/*
 * Deletes media and checks that it exists, either through a file path or through a content URI. A
 * path is used only when scoped storage is not required. Otherwise the content resolver is used,
 * and only for URIs that Validator grants access to. delete and exists simply forward to
 * deleteResource and resourceExists.
 */
package app.files

import logging.AppLogger
import ui.ViewInflater
import media.LocalMediaLink
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import app.download.transfer.TransferFileUtils
import permissions.Validator
import java.io.File

class FileDeleter(val context: Context) {

    fun deleteResource(resourceMedia: LocalMediaLink): Boolean {
        val uri = Uri.parse(resourceMedia.uri)
        var result = true
        if (!ViewInflater.requiresScopedStorage()) {
            // A file at the path that is already missing counts as deleted.
            if (resourceMedia.path != null) {
                val path = resourceMedia.path!!
                val toDelete = File(path)
                result = if (toDelete.exists()) {
                    TransferFileUtils.deleteFile(context, toDelete)
                } else true
                return result
            }
        }
        if (Validator.hasAccess(context, uri)) {
            try {
                val deleted = context.contentResolver.delete(uri, null, null)
                // A positive row count means the delete worked. Zero rows gives false.
                if (deleted > 0) return true
                result = false
            } catch (e: UnsupportedOperationException) {
                result = try {
                    DocumentsContract.deleteDocument(context.contentResolver, uri)
                } catch (e: Exception) {
                    false
                }
            } catch (e: SecurityException) {
                AppLogger.logger.logException(e)
                result = false
            }
        }
        return result
    }

    fun deleteFileAt(url: String) {
        // An empty url is ignored. deleteRecursively also removes a directory together with its
        // contents.
        if (url.isNotEmpty()) {
            val file = androidx.appcompat.app.a_2.y(context, url)
            if (file.exists()) {
                file.deleteRecursively()
            }
        }
    }

    fun resourceExists(resourceMedia: LocalMediaLink): Boolean {
        // Without a usable path, the result is whether Validator grants access to the URI.
        if (!ViewInflater.requiresScopedStorage()) {
            if (resourceMedia.path != null) {
                val resourceMediaPath = resourceMedia.path!!
                return File(resourceMediaPath).exists()
            }
        }
        val uri = Uri.parse(resourceMedia.uri)
        return Validator.hasAccess(context, uri)
    }

    fun delete(resourceMedia: LocalMediaLink) = deleteResource(resourceMedia)

    fun exists(resourceMedia: LocalMediaLink) = resourceExists(resourceMedia)

    val appContext: Context get() = context.applicationContext

    /** Empties the app's cache folder. */
    fun clearCache() = files.FileUtils.clearDirectory(context.cacheDir)
}
