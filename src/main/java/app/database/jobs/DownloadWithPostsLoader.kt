/*
 * Reads the newest Download rows, at most limit of them, and joins each to its download info, post
 * info and post before mapping the result to items. The cursor is walked twice: the first pass
 * only gathers the non-null foreign keys into three keyed collections, the three DAO load calls
 * receive those collections, and the second pass builds one Download per row and looks up its
 * related objects by the same keys. Cursor and statement are released before mapping starts.
 */
package app.database.jobs

import F1.t_2
import W5.u0_2
import Yg.H_2
import android.database.Cursor
import app.database.DataStore
import app.database.entity.Download
import app.database.entity.DownloadInfo2
import app.database.entity.PostInfo2
import app.download.model.FullDownload
import app.download.model.FullPost
import app.mapper.ResponseMapper
import com.bumptech.glide.b_2
import s.h_2

class DownloadWithPostsLoader(private val source: DataStore, private val limit: Int) {

    suspend fun load(): List<FullItem> {
        val mapper = ResponseMapper(4)
        val dao = source.database.downloadDao()
        // Rows come back ordered by id descending, so with limit 20 the 20 highest ids are
        // returned, highest first; the single placeholder takes the limit.
        val statement = b_2.b(1, "SELECT * FROM Download ORDER BY id DESC LIMIT ?")
        statement.g(1, limit.toLong())
        val db: t_2 = dao.database
        db.b()
        val cursor: Cursor = H_2.A0(db, statement, true)
        val list: ArrayList<FullDownload>
        try {
            val idIndex = u0_2.z(cursor, "id")
            val urlIndex = u0_2.z(cursor, "url")
            val downloadIdIndex = u0_2.z(cursor, "downloadId")
            val dateCreatedIndex = u0_2.z(cursor, "dateCreated")
            val downloadInfoIdIndex = u0_2.z(cursor, "downloadInfoId")
            val postInfoIdIndex = u0_2.z(cursor, "postInfoId")
            val postIdIndex = u0_2.z(cursor, "postId")
            // Related rows are collected by key first and loaded in bulk before the rows are built
            val downloadInfos = h_2<DownloadInfo2>()
            val postInfos = h_2<PostInfo2>()
            val posts = h_2<FullPost>()
            while (cursor.moveToNext()) {
                if (!cursor.isNull(downloadInfoIdIndex)) {
                    downloadInfos.o(cursor.getLong(downloadInfoIdIndex), null)
                }
                if (!cursor.isNull(postInfoIdIndex)) {
                    postInfos.o(cursor.getLong(postInfoIdIndex), null)
                }
                if (!cursor.isNull(postIdIndex)) {
                    posts.o(cursor.getLong(postIdIndex), null)
                }
            }
            // Rewinds to before the first row so the second loop's first moveToNext lands on row
            // 0; without it the second pass would see no rows.
            cursor.moveToPosition(-1)
            dao.loadDownloadInfos(downloadInfos)
            dao.loadPostInfos(postInfos)
            dao.loadPosts(posts)
            // Sized to the row count, since each row adds exactly one FullDownload.
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                // id and dateCreated are read without a null check, while the other columns become
                // null when their value is NULL.
                val id = cursor.getLong(idIndex)
                val url = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                val downloadId = if (cursor.isNull(downloadIdIndex)) null else cursor.getString(downloadIdIndex)
                val dateCreated = cursor.getLong(dateCreatedIndex)
                val downloadInfoId = if (cursor.isNull(downloadInfoIdIndex)) null else cursor.getLong(downloadInfoIdIndex)
                val postInfoId = if (cursor.isNull(postInfoIdIndex)) null else cursor.getLong(postInfoIdIndex)
                val postId = if (cursor.isNull(postIdIndex)) null else cursor.getLong(postIdIndex)
                val download = Download(id, url, downloadId, dateCreated, downloadInfoId, postInfoId, postId)
                // A row whose key is NULL gets a null related object and no lookup is made.
                val downloadInfo = if (!cursor.isNull(downloadInfoIdIndex)) {
                    downloadInfos.l(cursor.getLong(downloadInfoIdIndex), null)
                } else {
                    null
                }
                val postInfo = if (!cursor.isNull(postInfoIdIndex)) {
                    postInfos.l(cursor.getLong(postInfoIdIndex), null)
                } else {
                    null
                }
                val post = if (!cursor.isNull(postIdIndex)) {
                    posts.l(cursor.getLong(postIdIndex), null)
                } else {
                    null
                }
                list.add(FullDownload(download, downloadInfo, postInfo, post))
            }
        } finally {
            // Runs even if a read throws, so cursor and statement are freed in every case; mapping
            // happens afterwards on the fully built list.
            cursor.close()
            statement.release()
        }
        return mapper.mapToItems(list)
    }
}
