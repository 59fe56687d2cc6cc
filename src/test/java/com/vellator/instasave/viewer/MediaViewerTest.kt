/*
 * Drives the media viewer through the running app under Robolectric. savePost registers
 * MediaStoreStandIn under the MediaStore authority, writes a photo and a video into its folder and
 * inserts the database rows of one saved post. Each test then launches MainActivity as the
 * launcher does and reaches the viewer by tapping a list item. Some tests use only that saved
 * post; the others start a ServiceStub, point StateCell.HOSTS_SETTING at it and go through the
 * download queue or a profile screen. The main looper only runs when a test idles it, so every tap
 * is followed by idle or idleUntil before its result is read.
 */
package com.vellator.instasave.viewer

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.os.Looper
import android.text.Spanned
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mediaviewer.LinkSpan
import app.mediaviewer.MediaViewerFragment
import app.mediaviewer.menu.MediaViewerMenuDialog
import com.vellator.instasave.R
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.databinding.DialogMediaViewerMenuBinding
import com.vellator.instasave.databinding.ItemMediaViewerPhotoBinding
import com.vellator.instasave.databinding.ItemMediaViewerVideoBinding
import com.vellator.instasave.download.MediaStoreStandIn
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import android.webkit.CookieManager
import android.widget.EditText
import app.download.ProfileFragment
import app.downloads.DownloadsFragment
import app.media2.ProfilePageFragment
import org.robolectric.android.controller.ActivityController
import app.settings.DataHelper
import app.util2.StateCell
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.domain.entity.download.MediaInfo
import com.vellator.instasave.core.domain.entity.download.MediaResourcesInfo
import com.vellator.instasave.core.domain.entity.download.PostInfo
import com.vellator.instasave.download.allFinished
import com.vellator.instasave.download.clearDownloads
import com.vellator.instasave.download.idleUntil
import com.vellator.instasave.download.newWorkManager
import content.MediaKind
import database.DatabaseHolder
import servicestub.ServiceStub
import app.media.MediaType as PostType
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The viewer's jobs on a saved post of two files, a photo and a video, opened as a user does:
 * the app starts on the home screen and its grid's post is tapped.
 */
@RunWith(RobolectricTestRunner::class)
class MediaViewerTest {

    /**
     * Provider for the MediaStore authority: its folder holds the files, and names maps a media id
     * to a file name in that folder.
     */
    private lateinit var files: MediaStoreStandIn
    private lateinit var activity: MainActivity
    /**
     * Stays null until start runs, so close has no activity to tear down in that case.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun savePost() {
        // The ids 1 and 2 mapped below match the last path segments of the two Media rows' uris.
        files = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        // An 8 by 8 PNG is a real image, so the photo page gets a drawable from it.
        File(files.folder, "photo.png").outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The video only has to exist; its 64 bytes are all zero.
        File(files.folder, "video.mp4").writeBytes(ByteArray(64))
        files.names["1"] = "photo.png"
        files.names["2"] = "video.mp4"
        // The rows a downloaded post leaves: its info, its download state, the post and its two media.
        clearDownloads()
        // The Media rows carry positions 0 and 1: the photo at 0 is the page the viewer opens on,
        // and the video at 1 is the next page.
        write(
            "INSERT INTO PostInfo (id, url, username, caption, thumbnailPath, type) VALUES (1, '$URL', 'author', 'a caption', NULL, 'CAROUSEL')",
            "INSERT INTO DownloadPostInfo (id, downloadId, countMedia, countDownloadedMedia, progress, isDownloading, isErrorShowed, isErrorViewed) VALUES (1, 'd1', 2, 2, 100, 0, 0, 0)",
            "INSERT INTO Post (id, postInfoId, downloadPostInfoId) VALUES (1, 1, 1)",
            "INSERT INTO Media (postId, instagramId, url, uri, type, width, height, position) VALUES " +
                "(1, 'm0', '$URL/0', 'content://media/external/images/media/1', 'PHOTO', 8, 8, 0), " +
                "(1, 'm1', '$URL/1', 'content://media/external/video/media/2', 'VIDEO', 8, 8, 1)",
        )
    }

    // The activity goes, so that its view models watch the database no longer.
    @After
    fun close() {
        // The ?. chain does nothing when start never ran in the test.
        controller?.pause()?.stop()?.destroy()
        clearDownloads()
    }

    /**
     * Runs each statement in order on the writable database, so tests can set rows directly.
     */
    private fun write(vararg sql: String) = AppDatabase.instance.openHelper.writableDatabase.run { sql.forEach { execSQL(it) } }

    /**
     * Twenty rounds of draining the main looper with a 20 ms sleep between them, about 400 ms in
     * all, so work off the main thread can post its results back.
     */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /**
     * Takes the last visible fragment in the activity's manager as the screen now shown; null if
     * no fragment is visible.
     */
    private fun shown() = activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    // The app's start as the launcher makes it, for a returning user.
    private fun start() {
        DataHelper.preferences.put(false, "KEY_WELCOME_SCREEN_ENABLED")
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test if the package has no launch intent.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup takes the activity through create, start and resume with the launcher intent.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller!!.get()
    }

    // A tap on the home grid's post.
    private fun openViewer(): MediaViewerFragment {
        start()
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits up to 100 rounds of 20 ms for the grid's first item; once the item is there, the
        // remaining rounds do nothing.
        repeat(100) { if (grid.childCount < 1) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        // The grid takes one click a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        grid.getChildAt(0).performClick()
        idle()
        // The cast fails the test if the tap led to any screen other than the viewer.
        return shown() as MediaViewerFragment
    }

    private fun MediaViewerFragment.page(position: Int): View {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the holder is
        // null, and the !! fails, for a page that is not laid out yet.
        val list = binding.viewPager.getChildAt(0) as RecyclerView
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The table name goes straight into the SQL text, so only fixed table names are passed.
     */
    private fun count(table: String) = AppDatabase.instance.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun gridPostOpensOnItsPhotoAndPagesToItsVideo() {
        val viewer = openViewer()
        // Both Media rows become pages, and the viewer opens on position 0, the photo.
        assertEquals(2, viewer.binding.viewPager.adapter!!.itemCount)
        assertEquals(0, viewer.binding.viewPager.currentItem)
        assertEquals(View.GONE, viewer.binding.progressBar.visibility)
        val photo = ItemMediaViewerPhotoBinding.bind(viewer.page(0))
        assertNotNull(photo.ivPhoto.drawable)
        assertEquals(View.GONE, photo.tvError.visibility)

        viewer.binding.viewPager.setCurrentItem(1, false)
        idle()
        val video = ItemMediaViewerVideoBinding.bind(viewer.page(1))
        // While the video's file exists, the player shows second_image_view and hides
        // third_image_view; the missing-file test expects the reverse.
        assertEquals(View.VISIBLE, video.playerView.findViewById<View>(R.id.second_image_view).visibility)
        assertEquals(View.GONE, video.playerView.findViewById<View>(R.id.third_image_view).visibility)
    }

    @Test
    fun theMenuCopiesThePostsLink() {
        val viewer = openViewer()
        viewer.binding.btnShare.performClick()
        idle()
        // The share button opens the menu under the tag MenuDialog, and the menu's share entry
        // puts the link on the clipboard.
        val menu = activity.supportFragmentManager.findFragmentByTag("MenuDialog") as MediaViewerMenuDialog
        DialogMediaViewerMenuBinding.bind(menu.requireView()).shareTextView.performClick()
        idle()

        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The clip holds the url of the PostInfo row as plain text.
        assertEquals(URL, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theCaptionsAuthorOpensTheProfileOfASavedAlbum() {
        val caption = openViewer().binding.tvCaption
        // The author's name leads the caption, so the span covering character 0 is the author's
        // link; single fails if there is none or more than one.
        val author = (caption.text as Spanned).getSpans(0, 1, LinkSpan::class.java).single()
        author.onClick(caption)
        idle()

        assertTrue(shown() is ProfileFragment)
    }

    // A caption is plain text: what looks like markup in it shows as written.
    @Test
    fun theCaptionShowsItsTextAsWritten() {
        // Angle brackets and an ampersand, which would change if the caption were read as HTML.
        write("UPDATE PostInfo SET caption = 'Sizes <S> & <M>' WHERE id = 1")

        // The text is the username, a space, then the caption exactly as stored.
        assertEquals("author Sizes <S> & <M>", openViewer().binding.tvCaption.text.toString())
    }

    @Test
    fun deleteRemovesThePostsFilesAndRows() {
        val viewer = openViewer()
        // One round per page: the first deletes the photo, and the second deletes the video, which
        // is the page left.
        repeat(2) {
            // The third button deletes the page shown, after the question.
            viewer.binding.btnDownload.performClick()
            idle()
            // Confirms the question through its primary button.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogPrimaryButton).performClick()
            idle()
        }

        assertFalse(File(files.folder, "photo.png").exists())
        assertFalse(File(files.folder, "video.mp4").exists())
        assertEquals(0, count("Media"))
        assertEquals(0, count("Post"))
        // With no media left, the viewer no longer shows.
        assertFalse(shown() is MediaViewerFragment)
    }

    @Test
    fun pagesWhoseFilesAreGoneShowTheirErrors() {
        // The files go before the viewer opens while their rows stay, so both pages load uris with
        // no file behind them.
        File(files.folder, "photo.png").delete()
        File(files.folder, "video.mp4").delete()
        val viewer = openViewer()
        val photo = ItemMediaViewerPhotoBinding.bind(viewer.page(0))
        assertEquals(View.VISIBLE, photo.tvError.visibility)

        viewer.binding.viewPager.setCurrentItem(1, false)
        idle()
        val video = ItemMediaViewerVideoBinding.bind(viewer.page(1))
        // The video page shows the missing-file icon.
        assertEquals(View.VISIBLE, video.playerView.findViewById<View>(R.id.third_image_view).visibility)
        // Showing the errors leaves both Media rows in place.
        assertEquals(2, count("Media"))
    }

    @Test
    fun aSavedPostOfTheDownloadsListOpensInTheViewer() {
        clearDownloads()
        // Serves the recorded data under stubs/service-data; its url becomes the host setting
        // below.
        val service = ServiceStub(File("stubs/service-data"))
        val workManager = newWorkManager()
        // A system property holds for the whole JVM until the finally block clears it.
        System.setProperty(StateCell.HOSTS_SETTING, service.url)
        try {
            // A profile's post of two photos, saved through the download queue.
            val media = (1..2).map {
                // Two photos at positions 1 and 2, each with one 64 by 64 resource under the
                // stub's media path.
                MediaInfo("DEMO1_$it", listOf(MediaResourcesInfo("${service.url}/media/demo_traveller/posts/DEMO1/$it.png", 64, 64)), null, MediaKind.PHOTO, false, it)
            }
            DatabaseHolder().save(DownloadInfo(listOf(PostInfo("https://www.instagram.com/p/DEMO1/", "demo_traveller", media, "Sea", PostType.CAROUSEL))))
            // Waits until the work the save started has finished, so the downloads list has a
            // finished post.
            idleUntil { workManager.allFinished() }
            start()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            // This button leads to the downloads list, as the cast to DownloadsFragment below
            // requires.
            activity.findViewById<View>(R.id.third_image_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val list = (shown() as DownloadsFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
            idleUntil { list.childCount > 0 }

            list.getChildAt(0).performClick()
            idle()
            val viewer = shown() as MediaViewerFragment
            assertEquals(2, viewer.binding.viewPager.adapter!!.itemCount)
            assertNotNull(ItemMediaViewerPhotoBinding.bind(viewer.page(0)).ivPhoto.drawable)
        } finally {
            service.close()
            System.clearProperty(StateCell.HOSTS_SETTING)
            // Runs after the stub is closed and waits until no work is left queued, so none
            // reaches the next test.
            idleUntil { workManager.allFinished(noneQueued = true) }
        }
    }

    // The profile screen of the local service's demo profile, opened by its link on the home screen.
    private fun withProfile(block: (ProfileFragment) -> Unit) {
        val service = ServiceStub(File("stubs/service-data"))
        System.setProperty(StateCell.HOSTS_SETTING, service.url)
        // Profiles are a premium feature for a logged-in user: the test buys it and logs in.
        DataHelper.storage.put(true, "KEY_PRODUCT_PURCHASED_premium")
        // The same cookie string goes to the WebView's CookieManager and to the stored settings
        // under KEY_COOKIE.
        CookieManager.getInstance().setCookie("https://www.instagram.com", "ds_user_id=42; shbid=7; shbts=9")
        DataHelper.storage.putString("ds_user_id=42; shbid=7; shbts=9", "KEY_COOKIE")
        try {
            start()
            activity.findViewById<EditText>(R.id.urlInput).setText("https://www.instagram.com/demo_traveller/")
            // As with the grid, 1100 ms pass before the tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            activity.findViewById<View>(R.id.action_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single fails unless exactly one ProfileFragment is in the manager.
            val profile = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
            // Waits until the profile's view model reports isDone, so block gets a loaded profile.
            idleUntil { profile.viewModel.isDone.state.value == true }
            block(profile)
        } finally {
            service.close()
            System.clearProperty(StateCell.HOSTS_SETTING)
            DataHelper.storage.put(false, "KEY_PRODUCT_PURCHASED_premium")
        }
    }

    /**
     * Gives the tap 200 ms of looper time, then waits until the viewer has at least one page.
     */
    private fun shownViewer(): MediaViewerFragment {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val viewer = shown() as MediaViewerFragment
        idleUntil { viewer.binding.viewPager.adapter!!.itemCount > 0 }
        return viewer
    }

    @Test
    fun aProfilesPostOpensInTheViewer() = withProfile { profile ->
        val page = profile.childFragmentManager.fragments.filterIsInstance<ProfilePageFragment<*>>().first { it.requireArguments().getInt("ARG_POSITION") == 0 }
        // Waits until the first tab's page has items before tapping its first post.
        idleUntil { (page.viewModel.items.data.value?.size ?: 0) > 0 }

        page.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The viewer's post info carries the demo profile's username.
        assertEquals("demo_traveller", shownViewer().getViewModel().postInfoState.value!!.username)
    }

    @Test
    fun theViewersDownloadButtonSavesAProfilesPost() = withProfile { profile ->
        val workManager = newWorkManager()
        val page = profile.childFragmentManager.fragments.filterIsInstance<ProfilePageFragment<*>>().first { it.requireArguments().getInt("ARG_POSITION") == 0 }
        idleUntil { (page.viewModel.items.data.value?.size ?: 0) > 0 }
        page.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val viewer = shownViewer()
        // The page count is read before the download; each page is expected to add one entry to
        // names.
        val pages = viewer.binding.viewPager.adapter!!.itemCount

        // The third button of the service's post downloads it through the queue.
        viewer.binding.btnDownload.performClick()
        idleUntil { workManager.allFinished() }
        // names already holds the two ids from savePost, so the entries beyond those two are the
        // files the download added.
        assertEquals(2 + pages, files.names.size)
    }

    @Test
    fun aProfilesHighlightShowsItsPhotoAndVideo() = withProfile { profile ->
        idleUntil { profile.binding.recyclerView.childCount > 0 }
        // The profile's own recycler lists its highlights; the first one opens in the viewer.
        profile.binding.recyclerView.getChildAt(0).performClick()

        // The service's own request is hidden; a downloader site answers with the highlight's files.
        val viewer = shownViewer()
        assertEquals(2, viewer.binding.viewPager.adapter!!.itemCount)
        assertEquals("demo_traveller", viewer.getViewModel().postInfoState.value!!.username)
        assertNotNull(ItemMediaViewerPhotoBinding.bind(viewer.page(0)).ivPhoto.drawable)
    }

    @Test
    fun aProfilesPictureOpensInTheViewer() = withProfile { profile ->
        // The picture of a profile with a story offers its stories or the picture itself.
        profile.binding.toolbar.iconView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Of the dialog's choices, the save button opens the picture itself in the viewer.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.profile_icon_save_button).performClick()

        val photo = ItemMediaViewerPhotoBinding.bind(shownViewer().page(0))
        assertNotNull(photo.ivPhoto.drawable)
        assertEquals(View.GONE, photo.tvError.visibility)
    }

    private companion object {
        /**
         * The post link goes into PostInfo and, with /0 and /1 added, into the Media rows; the
         * share test expects it back from the clipboard.
         */
        const val URL = "https://www.instagram.com/p/abc/"
    }
}
