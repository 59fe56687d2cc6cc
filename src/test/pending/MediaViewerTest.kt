package com.vellator.instasave.viewer

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download.model.LoadResult
import app.media.MediaType
import app.mediaviewer.MediaViewerFragment
import app.mediaviewer.menu.MediaViewerMenuDialog
import com.vellator.instasave.R
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.databinding.DialogMediaViewerMenuBinding
import com.vellator.instasave.databinding.ItemMediaViewerPhotoBinding
import com.vellator.instasave.databinding.ItemMediaViewerVideoBinding
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import entities.DownloadPostInfo
import entities.Media
import entities.Post
import entities.PostInfo2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/** The device's MediaStore for these tests: each saved entry is a file of a temporary folder. */
class SavedFiles : ContentProvider() {
    val folder: File = Files.createTempDirectory("media").toFile()

    override fun onCreate() = true

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File(folder, uri.lastPathSegment!!)
        if (!file.exists()) throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (File(folder, uri.lastPathSegment!!).delete()) 1 else 0

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null
}

/**
 * The viewer's jobs on a downloaded post, opened as the home grid opens it: MainActivity's
 * openSavedPost (MainActivityAction2 kind 0 through io.sentry.hints.i.n), which comes in with the viewer.
 */
@RunWith(RobolectricTestRunner::class)
class MediaViewerTest {

    private lateinit var files: SavedFiles
    private lateinit var activity: MainActivity
    private var postId = 0L

    @Before
    fun savePost() {
        files = Robolectric.setupContentProvider(SavedFiles::class.java, MediaStore.AUTHORITY)
        val photo = File(files.folder, "1")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(files.folder, "2").writeBytes(ByteArray(64))
        // The rows a downloaded post leaves: its info, its download state, the post and a photo and a video.
        offMain { saveRows() }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun saveRows() {
        val db = AppDatabase.instance
        val store = db.postInfoStore()
        val infoId = store.postInfoInsertAdapter.insertAndReturnId(PostInfo2(0, URL, "author", "a caption", null, app.download.model.MediaType.CAROUSEL))
        val stateId = store.downloadPostInfoInsertAdapter.insertAndReturnId(DownloadPostInfo(0, "d1", "w", 2, 2, 100, false, false, false, null, null))
        postId = db.postDao().entityAdapter.insertAndReturnId(Post(0, infoId, stateId))
        db.mediaDao().insert(Media(0, postId, "m0", "$URL/0", "content://media/external/images/media/1", null, entities.MediaType.PHOTO, 8, 8, null, null, 0, null))
        db.mediaDao().insert(Media(0, postId, "m1", "$URL/1", "content://media/external/video/media/2", null, entities.MediaType.VIDEO, 8, 8, null, null, 1, null))
    }

    @After
    fun clear() = offMain { AppDatabase.instance.clearAllTables() }

    // Room refuses the main thread.
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openViewer(): MediaViewerFragment {
        activity.openSavedPost(LoadResult(postId, URL, null, "author", "a caption", MediaType.CAROUSEL))
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as MediaViewerFragment
    }

    private fun MediaViewerFragment.page(position: Int): View {
        val list = binding.viewPager.getChildAt(0) as RecyclerView
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun count(table: String, where: String) = offMain {
        AppDatabase.instance.query("SELECT COUNT(*) FROM $table WHERE $where", arrayOf(postId)).use { it.moveToFirst(); it.getInt(0) }
    }

    @Test
    fun savedPostOpensOnItsPhotoAndPagesToItsVideo() {
        val viewer = openViewer()
        assertEquals(2, viewer.binding.viewPager.adapter!!.itemCount)
        assertEquals(0, viewer.binding.viewPager.currentItem)
        val photo = ItemMediaViewerPhotoBinding.bind(viewer.page(0))
        assertNotNull(photo.ivPhoto.drawable)
        assertEquals(View.GONE, photo.tvError.visibility)

        viewer.binding.viewPager.setCurrentItem(1, false)
        idle()
        val video = ItemMediaViewerVideoBinding.bind(viewer.page(1))
        assertEquals(View.VISIBLE, video.playerView.findViewById<View>(R.id.second_image_view).visibility)
        assertEquals(View.GONE, video.playerView.findViewById<View>(R.id.third_image_view).visibility)
    }

    @Test
    fun shareSendsTheSavedFiles() {
        val viewer = openViewer()
        viewer.binding.btnShare.performClick()
        idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("MenuDialog") as MediaViewerMenuDialog
        DialogMediaViewerMenuBinding.bind(menu.requireView()).shareTextView.performClick()
        idle()

        val chooser = shadowOf(activity).nextStartedActivity
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        val uris = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(listOf("content://media/external/images/media/1", "content://media/external/video/media/2"), uris.map { it.toString() })
    }

    @Test
    fun deleteRemovesThePostsFilesAndRows() {
        val viewer = openViewer()
        repeat(2) {
            // The third button deletes the page shown, after the question.
            viewer.binding.btnDownload.performClick()
            idle()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(R.id.dialogPrimaryButton).performClick()
            idle()
        }

        assertFalse(File(files.folder, "1").exists())
        assertFalse(File(files.folder, "2").exists())
        assertEquals(0, count("Media", "postId = ?"))
        assertEquals(0, count("Post", "id = ?"))
        assertFalse(activity.supportFragmentManager.findFragmentById(R.id.frameLayout) is MediaViewerFragment)
    }

    @Test
    fun pagesWhoseFilesAreGoneShowTheirErrors() {
        File(files.folder, "1").delete()
        File(files.folder, "2").delete()
        val viewer = openViewer()
        val photo = ItemMediaViewerPhotoBinding.bind(viewer.page(0))
        assertEquals(View.VISIBLE, photo.tvError.visibility)

        viewer.binding.viewPager.setCurrentItem(1, false)
        idle()
        val video = ItemMediaViewerVideoBinding.bind(viewer.page(1))
        assertEquals(View.VISIBLE, video.playerView.findViewById<View>(R.id.third_image_view).visibility)
        assertTrue(count("Media", "postId = ?") == 2)
    }

    private companion object {
        const val URL = "https://www.instagram.com/p/abc/"
    }
}
