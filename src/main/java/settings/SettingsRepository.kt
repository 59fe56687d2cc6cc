package settings

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.util.Log

import base.BaseRepository
import app.download.settings.MediaSettingsReader
import app.files.FileDeleter
import app.settings.DataHelper
import io.sentry.internal.debugmeta.c_2
import prefs.PrefsHolder

import com.vellator.instasave.core.data.database.AppDatabase

import kotlinx.coroutines.runBlocking

class SettingsRepository(
    val dataHelper: DataHelper,
    val appDatabase: AppDatabase,
    val prefsHolder: PrefsHolder,
    val fileDeleter : FileDeleter,
    val sentryDebugMeta: c_2,
    val mediaSource : MediaSettingsReader,
) : BaseRepository() {

    // The cache is cleared and the folders queried through the file deleter.
    val context get() = fileDeleter

    // True when the saved photo folder is still reachable.
    fun hasSavedFolderAccess(): Boolean = runBlocking {
        // Blocks the calling thread until the stored photo location is read. A null or empty value
        // returns false without touching the content resolver.
        val photoUriString = mediaSource.getPhotoLocateUri()
        !photoUriString.isNullOrEmpty() && canAccessDocumentUri(photoUriString)
    }

    // Without premium the folders may be chosen where the remote config opens them to everyone or
    // premium is not for sale (q(), the check the saved folders are read by).
    fun canChooseFolders(): Boolean = runBlocking { sentryDebugMeta.q() } || hasSavedFolderAccess()

    // Checks that the document tree behind the given uri can still be queried.
    fun canAccessDocumentUri(uriString: String): Boolean {
        val treeUri = Uri.parse(uriString)
        // Addresses the root document of the granted tree, so the query below tests the tree
        // itself rather than any child inside it.
        val child = DocumentsContract.buildDocumentUriUsingTree(
            treeUri,
            DocumentsContract.getTreeDocumentId(treeUri)
        )
        val contentResolver: ContentResolver = context.appContext.contentResolver
        var c: Cursor? = null
        return try {
            c = contentResolver.query(child, arrayOf<String>(DocumentsContract.Document.COLUMN_DOCUMENT_ID),
                null, null, null)
            // A null cursor throws here and the catch turns it into false. An empty result also
            // counts as no access.
            c!!.count > 0
        } catch (e: Exception) {
            Log.w("DocumentFile", "Failed query: $e")
            false
        }
        finally {
            // Runs on success and on failure, so the cursor is never left open.
            c?.close()
        }
    }

    companion object{
        /**
         * These are display labels for the default folders, not real filesystem paths, e.g.
         * "Phone/Music/Insget".
         */
        fun getMusicFolderPath() : String{
            return "Phone/${Environment.DIRECTORY_MUSIC}/Insget"
        }

        fun getPicturesFolderPath() : String{
            return "Phone/${Environment.DIRECTORY_PICTURES}/Insget"
        }

        fun getMoviesFolderPath() : String{
            return "Phone/${Environment.DIRECTORY_MOVIES}/Insget"
        }

        // The labels a reset folder row shows again.
        fun materializeDefaultDocFolderPath() = getMusicFolderPath()

        fun materializeDefaultPhotoFolderPath() = getPicturesFolderPath()

        fun materializeDefaultMediaFolderPath() = getMoviesFolderPath()

    }

}
