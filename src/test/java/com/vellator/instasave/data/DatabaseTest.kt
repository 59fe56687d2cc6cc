/*
 * Exercises the Room database in memory. It writes one saved post's rows through the DAOs and
 * reads them back through the joined download query. It also checks that deleting one list item
 * removes exactly that item's rows, that marking errors viewed skips a running download, and that
 * favorite profiles can be inserted, updated and deleted. Each test gets a fresh in-memory
 * database from open and closes it in close, so no rows carry over between these tests. Only the
 * last test touches the app's file-backed database, which stays open for the whole run.
 */
package com.vellator.instasave.data

import androidx.room.Room
import app.database.DataStore
import app.database.ProfileRepository
import app.database.jobs.ClearDownloadsJob
import app.download.model.DeleteFullDownloadInfo
import app.download.model.MediaType
import com.vellator.instasave.core.data.database.AppDatabase
import entities.Download
import entities.DownloadInfo
import entities.DownloadPostInfo
import entities.Media
import entities.Post
import entities.PostInfo2
import errors.ErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    /**
     * Reassigned before every test and closed after it.
     */
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // Main-thread queries are allowed because the tests call the DAOs synchronously from the
        // test thread, which Room otherwise rejects.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    // The rows one saved post leaves, written through the DAOs, read back as the list reads them.
    private fun savePost(downloadId: String, url: String): Long {
        // The info row's id is used for the Download row's downloadInfoId at the end.
        val infoId = db.downloadInfoDao().insert(DownloadInfo(0, "worker", downloadId, null, null, false, false, false, false, false))
        val store = db.postInfoStore()
        // insertAndReturnId gives the new row id, so PostInfo2 and DownloadPostInfo can both be
        // linked from the Post row built next.
        val postInfoId = store.postInfoInsertAdapter.insertAndReturnId(PostInfo2(0, url, "user", "caption", null, MediaType.CAROUSEL))
        val postStateId = store.downloadPostInfoInsertAdapter.insertAndReturnId(
            DownloadPostInfo(0, downloadId, "worker", 2, 0, 0, true, false, false, null, null)
        )
        val postId = db.postDao().entityAdapter.insertAndReturnId(Post(0, postInfoId, postStateId))
        // Two media are saved, at positions 0 and 1, with URLs "$url/0" and "$url/1". After each
        // insert the downloaded count is set to position + 1, so it ends at 2, as the read-back
        // test expects.
        for (position in 0..1) {
            db.mediaDao().insert(Media(0, postId, "m$position", "$url/$position", null, null, entities.MediaType.PHOTO, 10, 20, null, null, position, null))
            db.postDao().updateDownloadedMediaCount(position + 1, postStateId)
        }
        db.postDao().updateThumbnail(postInfoId, "thumb.jpg")
        store.updateDownloading(postStateId, false)
        // Returns the Download row's id, which the delete test uses to name the list item it
        // removes.
        return db.downloadDao().insertDownload(Download(0, url, downloadId, 7L, infoId, postInfoId, postId))
    }

    @Test
    fun savedPostReadsBackWithItsInfoAndMedia() {
        savePost("d1", "https://host/p/1")
        // A second post is saved so the query by "d1" must pick out one of two; single() fails if
        // it returns none or both.
        savePost("d2", "https://host/p/2")

        val download = db.downloadDao().getDownloadsByDownloadId("d1").single()
        assertEquals("https://host/p/1", download.download.url)
        assertEquals("worker", download.downloadInfo!!.workerId)
        assertEquals(MediaType.CAROUSEL, download.postInfo!!.type)
        assertEquals("thumb.jpg", download.fullPost!!.postInfo!!.thumbnailPath)
        val state = download.fullPost!!.downloadPostInfo!!
        assertEquals(2, state.countDownloadedMedia)
        assertFalse(state.isDownloading)
        // Media are read by the post id taken from the joined result, and come back in insertion
        // order, position 0 then 1.
        val media = db.mediaDao().getMediaByPostId(download.fullPost!!.post.id)
        assertEquals(listOf("https://host/p/1/0", "https://host/p/1/1"), media.map { it.url })
    }

    @Test
    fun deletedListItemTakesItsRowsAlong() = runBlocking {
        val id = savePost("d1", "https://host/p/1")
        val kept = savePost("d2", "https://host/p/2")
        val full = db.downloadDao().getDownloadsByDownloadId("d1").single()
        val post = full.fullPost!!.post

        // DeleteFullDownloadInfo carries all five row ids of the "d1" item, so updateDetails can
        // remove each one.
        DataStore(db).updateDetails(
            DeleteFullDownloadInfo(id, full.download.downloadInfoId, post.downloadPostInfoId, post.postInfoId, post.id)
        )

        assertTrue(db.downloadDao().getDownloadsByDownloadId("d1").isEmpty())
        val left = listOf("Download", "DownloadInfo", "DownloadPostInfo", "PostInfo", "Post").map { table ->
            db.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }
        }
        // One row is left in each of the five tables: the rows of "d2", whose Download id still
        // equals kept.
        assertEquals(listOf(1, 1, 1, 1, 1), left)
        assertEquals(kept, db.downloadDao().getDownloadsByDownloadId("d2").single().download.id)
    }

    @Test
    fun failedLinkKeepsItsErrorUntilViewed() = runBlocking {
        val dao = db.postInfoDao()
        val finished = db.downloadInfoDao().insert(DownloadInfo(0, "w", "d1", null, null, true, false, false, false, false))
        val running = db.downloadInfoDao().insert(DownloadInfo(0, "w", "d2", null, null, true, false, false, false, false))
        // The "d1" row is set not downloading with a NOT_FOUND_ERROR and a message; the "d2" row
        // stays downloading with a SERVER_ERROR.
        dao.updateDownloadState(finished, false, ErrorType.NOT_FOUND_ERROR, "gone")
        dao.updateDownloadState(running, true, ErrorType.SERVER_ERROR, null)

        // Marking the errors viewed passes over a download that is still running.
        @Suppress("UNCHECKED_CAST")
        withContext(coroutineContext, ClearDownloadsJob(DataStore(db), null) as suspend CoroutineScope.() -> Any?)

        val rows = listOf("d1", "d2").map { id ->
            db.query("SELECT error, isDownloading, isErrorViewed FROM DownloadInfo WHERE downloadId = ?", arrayOf(id)).use {
                it.moveToFirst()
                Triple(it.getString(0), it.getInt(1) != 0, it.getInt(2) != 0)
            }
        }
        // Both errors stay stored; only the finished row's viewed flag is set.
        assertEquals(Triple("NOT_FOUND_ERROR", false, true), rows[0])
        assertEquals(Triple("SERVER_ERROR", true, false), rows[1])
    }

    @Test
    fun favoriteProfileFollowsItsPicture() = runBlocking {
        val store = DataStore(db)
        ProfileRepository(db).insertFavoriteProfile("42", "user", "User Name", "old.jpg")

        val favorite = store.getFavoriteProfile("user")!!
        assertEquals("old.jpg", favorite.profilePicUrl)
        store.updateFavoritePicture(favorite.rowId, "new.jpg")
        assertEquals("new.jpg", store.getFavoriteProfile("user")!!.profilePicUrl)
        // Favorite profiles are kept apart from ordinary profiles: getProfile finds nothing for
        // the same username.
        assertNull(store.getProfile("user"))

        // deleteFavoriteProfile returns the number of rows it removed, here 1.
        assertEquals(1, ProfileRepository(db).deleteFavoriteProfile("user"))
        assertNull(store.getFavoriteProfile("user"))
    }

    @Test
    fun appDatabaseOpensItsFile() {
        var id = 0L
        // Room keeps the app's own database off the main thread.
        val thread = Thread { id = AppDatabase.instance.downloadDao().insertDownload(Download(0, "u", "d", 1L, null, null, null)) }
        thread.start()
        thread.join()
        assertTrue(id > 0)
        // The one database of the process: an earlier test of the run may have opened it.
        val file = java.io.File(AppDatabase.instance.openHelper.writableDatabase.path!!)
        // The file's name shows that AppDatabase.instance is the named file database, not an
        // in-memory one.
        assertTrue(file.name == "insget_database" && file.exists())
    }
}
