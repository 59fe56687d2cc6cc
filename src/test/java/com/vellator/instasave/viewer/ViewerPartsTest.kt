package com.vellator.instasave.viewer

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import app.mediaviewer.menu.MediaViewerMenuDialog
import app.mediaviewer.menu.MenuItemClickListener
import com.vellator.instasave.R
import com.vellator.instasave.databinding.DialogMediaViewerMenuBinding
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import com.vellator.instasave.view.video.AppPlayer
import entity.MediaViewerMenuItem
import media2.LocalMediaLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/** A screen that takes the menu's clicks, as the media viewer does. */
class MenuScreen : Fragment(), MenuItemClickListener {
    /**
     * Every item the menu hands over, in click order.
     */
    val clicked = ArrayList<MediaViewerMenuItem>()
    /**
     * Records the item and does nothing else, so the test can compare what the menu passed.
     */
    override fun onClickMenuItem(item: MediaViewerMenuItem) = clicked.add(item)
}

/** Saved videos for the player: each entry is a file of a temporary folder. */
class SavedVideos : ContentProvider() {
    /**
     * A new temporary folder for each provider instance, which the test fills before the player
     * reads it.
     */
    val folder: File = Files.createTempDirectory("video").toFile()
    override fun onCreate() = true
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(folder, uri.lastPathSegment!!), ParcelFileDescriptor.parseMode(mode))
    /**
     * The tests use only openFile; the other operations answer null or 0.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
}

@RunWith(RobolectricTestRunner::class)
class ViewerPartsTest {

    @Test
    fun menuShowsTheEntriesAskedForAndHandsTheClickToTheScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = MenuScreen()
        // commitNow adds the screen at once, so it is in the manager before the menu is shown.
        activity.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        val menu = MediaViewerMenuDialog()
        // ARG_MENU_ITEMS chooses the entries that show: Share and Close are asked for, Delete is
        // not.
        menu.arguments = Bundle().apply { putSerializable("ARG_MENU_ITEMS", arrayListOf(MediaViewerMenuItem.Share, MediaViewerMenuItem.Close)) }
        menu.show(activity.supportFragmentManager, "MenuDialog")
        shadowOf(Looper.getMainLooper()).idle()

        val binding = DialogMediaViewerMenuBinding.bind(menu.requireView())
        assertEquals(View.VISIBLE, binding.shareTextView.visibility)
        assertEquals(View.VISIBLE, binding.cancelTextView.visibility)
        assertEquals(View.GONE, binding.deleteTextView.visibility)
        binding.shareTextView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the clicked item reaches the screen, and the dialog is no longer in the manager.
        assertEquals(listOf(MediaViewerMenuItem.Share), screen.clicked)
        assertNull(activity.supportFragmentManager.findFragmentByTag("MenuDialog"))
    }

    @Test
    fun playerShowsTheEmptyFileIconForASavedVideoThatIsGone() {
        // The provider is registered before the activity is built, so the player's uris reach its
        // folder.
        val videos = Robolectric.setupContentProvider(SavedVideos::class.java, MediaStore.AUTHORITY)
        // Only id 1 gets a file; id 2 has none.
        File(videos.folder, "1").writeBytes(ByteArray(16))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val player = AppPlayer(activity, null)

        // With an existing file, second_image_view shows and third_image_view stays hidden.
        player.setMedia(LocalMediaLink("content://media/external/video/media/1", null), null)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.second_image_view).visibility)
        assertEquals(View.GONE, player.findViewById<View>(R.id.third_image_view).visibility)

        // On the same player, a uri with no file swaps the two icons.
        player.setMedia(LocalMediaLink("content://media/external/video/media/2", null), null)
        assertEquals(View.GONE, player.findViewById<View>(R.id.second_image_view).visibility)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.third_image_view).visibility)
    }
}
