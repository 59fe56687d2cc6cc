package theme

import android.view.View
import app.download.dao.DownloadDao
import app.download.model.DeleteFullDownloadInfo
import com.vellator.instasave.core.data.database.AppDatabase_Impl

/** Helpers that the code calls under this name. */
object ThemeResolver {

    /**
     * Deletes a download's rows: the Download row, then each row it points at. The caller runs
     * this in one transaction.
     */
    @JvmStatic
    fun insertDownload(dao: DownloadDao, info: DeleteFullDownloadInfo) {
        dao.deleteDownload(info.downloadId)
        info.downloadInfoId?.let { dao.deleteDownloadInfo(it) }
        info.downloadPostInfoId?.let { dao.deleteDownloadPostInfo(it) }
        info.postInfoId?.let { dao.deletePostInfo(it) }
        info.postId?.let { postId ->
            val posts = (dao.database as AppDatabase_Impl).postInfoStore()
            val statement = posts.downloadStatement.a()
            statement.g(1, postId)
            try {
                statement.n()
            } finally {
                posts.downloadStatement.k(statement)
            }
        }
    }

    /** The colour a theme attribute names, in the view's theme. */
    @JvmStatic
    fun resolveColor(attr: Int, view: View): Int = com.bumptech.glide.c_2.v(view.context, attr)
}
