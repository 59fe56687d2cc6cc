/*
 * Covers the settings screen: download folders, a switch and the quality choice surviving a
 * restart, options locked behind premium, and the appearance theme. start writes a config with
 * premium for sale and folder choice free, then launch builds MainActivity through a controller
 * kept in a field; the theme test reads that controller after the activity restarts. Folder picks
 * are answered by FolderProvider, a content provider under the external storage documents
 * authority that backs document calls with a temporary folder. Purchases are passed directly to
 * PurchaseUpdateListener.
 */
package com.vellator.instasave.settings

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.util.TypedValue
import android.provider.DocumentsContract.Document
import android.view.View
import android.widget.Button
import app.dispatch.PurchaseUpdateListener
import app.download.transfer.MediaStorage
import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import com.vellator.instasave.view.settings.SettingsDownloadLocateView
import kotlinx.coroutines.runBlocking
import media.MediaKind
import navigation.FragmentNavigator
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import premium.PremiumFragment
import settings.SettingsFragment
import settings.appearance.AppearanceSettingsFragment
import theme.ThemeMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private lateinit var activity: MainActivity
    /**
     * Kept so the theme test can call controller.get() after the activity restarts itself and
     * receive the new instance.
     */
    private lateinit var controller: ActivityController<MainActivity>

    // Premium is offered for sale, so the options it brings are locked without it; only choosing
    // the folders is free.
    @Before
    fun start() {
        remoteConfig("PREMIUM_PURCHASE_AVAILABLE=true\nCHOOSE_DOWNLOAD_LOCATION_AVAILABLE_FOR_FREE=true\n")
        activity = launch()
    }

    /**
     * Writes the text to a new temp file, points remote.config.file at it and clears
     * SharedConfig.instance; it must run before launch() so the new activity sees the file.
     */
    private fun remoteConfig(text: String) {
        val config = File.createTempFile("remote-config", ".properties")
        config.writeText(text)
        System.setProperty("remote.config.file", config.path)
        SharedConfig.instance = null
    }

    @After
    fun stop() {
        System.clearProperty("remote.config.file")
        SharedConfig.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(): MainActivity {
        // A returning user: the welcome flow of the first start is done.
        DataHelper.preferences.put(false, "KEY_WELCOME_SCREEN_ENABLED")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller.get()
    }

    // The home screen's menu opens the settings so.
    private fun openSettings(): SettingsFragment {
        FragmentNavigator.open(activity, SettingsFragment(), true, 12)
        idle()
        // frameLayout is the container, so the cast fails if the settings screen is not on top.
        return activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as SettingsFragment
    }

    private fun buyPremium() {
        // The same premium purchase shape as in the premium tests, with short token and signature
        // values.
        val purchase = Purchase("""{"productId":"premium","purchaseToken":"t","purchaseState":1,"acknowledged":true}""", "s")
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        PurchaseUpdateListener(activity.billingManager).onPurchasesUpdated(ok, mutableListOf(purchase))
        idle()
    }

    /**
     * pathView holds the folder text that the row shows.
     */
    private fun SettingsDownloadLocateView.path() = pathView.text.toString()

    /**
     * Child 1 of a row is its Change button and child 2 its Reset button, as the tests use them;
     * this helper idles after the click.
     */
    private fun SettingsDownloadLocateView.clickEdit() = (getChildAt(1) as Button).performClick().also { idle() }

    /**
     * The folders a user picks: the device's documents provider, over a temporary folder. It
     * answers the calls the storage access framework makes.
     */
    class FolderProvider : ContentProvider() {
        /**
         * createTempFile reserves a unique name; deleting the file and making a directory under
         * that name gives each provider a fresh folder.
         */
        val folder: File = File.createTempFile("picked", "").apply { delete(); mkdirs() }

        override fun onCreate() = true

        /**
         * Every query gets one row that holds only the document ID taken from the URI.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(Document.COLUMN_DOCUMENT_ID)).apply { addRow(arrayOf(DocumentsContract.getDocumentId(uri))) }

        // DocumentsContract.createDocument: a new file in the folder.
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            // The method name is never read, so every call is handled as a create, using the
            // parent URI and the display name from the extras.
            val parent = extras!!.getParcelable<Uri>("uri")!!
            val name = extras.getString(Document.COLUMN_DISPLAY_NAME)!!
            File(folder, name).createNewFile()
            // The new ID is the parent's ID, a slash and the name; for example, parent ID
            // primary:Pictures/Saved and name post.jpg give primary:Pictures/Saved/post.jpg.
            val id = DocumentsContract.getDocumentId(parent) + "/" + name
            return Bundle().apply { putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(parent, id)) }
        }

        /**
         * Uses the part after the last slash as the file name, so every nested ID maps into the
         * one flat folder; for example, primary:Pictures/Saved/post.jpg opens post.jpg.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(folder, DocumentsContract.getDocumentId(uri).substringAfterLast('/')), ParcelFileDescriptor.parseMode(mode))

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun pickableFolders(): FolderProvider =
        Robolectric.buildContentProvider(FolderProvider::class.java).create(ProviderInfo().apply { authority = AUTHORITY }).get()

    @Test
    fun photoFolderIsStoredShownOnThePhotoRowAndTheNextPhotoIsSavedThere() {
        // Kept so the test can read the saved file from the provider's folder after saveMedia.
        val folders = pickableFolders()
        buyPremium()
        val rows = openSettings().binding

        // downloadLocateSecond is the photo row, as the later checks of
        // KEY_PHOTO_DOWNLOAD_LOCATE_URI and the photo path show.
        rows.downloadLocateSecond.clickEdit()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        val picked = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Pictures/Saved")
        // Returns the picker's result to the activity as if the user had picked this tree.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        idle()

        assertEquals(picked.toString(), DataHelper.prefs.sharedPreferences.getString("KEY_PHOTO_DOWNLOAD_LOCATE_URI", null))
        // The tree primary:Pictures/Saved is shown as Phone/Pictures/Saved.
        assertEquals("Phone/Pictures/Saved", rows.downloadLocateSecond.path())

        runBlocking {
            // Saves a picture, which must end up in the picked folder through FolderProvider; the
            // trailing lambda ignores both of its arguments.
            MediaStorage.saveMedia(activity, "photo".toByteArray().toResponseBody(), "post.jpg", MediaKind.PICTURE) { _, _ -> }
        }
        assertEquals("photo", File(folders.folder, "post.jpg").readText())

        // Opened again, each row shows its own folder: audio, photos, videos.
        activity = launch()
        val again = openSettings().binding
        // The other rows keep their defaults: Music for audio and Movies for video, each under
        // Insget.
        assertEquals("Phone/Music/Insget", again.downloadLocateFirst.path())
        assertEquals("Phone/Pictures/Saved", again.downloadLocateSecond.path())
        assertEquals("Phone/Movies/Insget", again.downloadLocateThird.path())

        // Reset, the photo row goes back to the default folder.
        (again.downloadLocateSecond.getChildAt(2) as Button).performClick()
        // Reset removes the stored key instead of storing a default value.
        assertNull(DataHelper.prefs.sharedPreferences.getString("KEY_PHOTO_DOWNLOAD_LOCATE_URI", null))
        assertEquals("Phone/Pictures/Insget", again.downloadLocateSecond.path())
    }

    @Test
    fun switchAndQualityKeepTheirValuesAfterARestart() {
        val screen = openSettings().binding
        // The audio cover switch starts on by default.
        assertTrue(screen.switchAudioCover.isChecked)
        screen.switchAudioCover.performClick()
        screen.qualityLowButton.performClick()
        idle()

        // launch() builds a new activity, which reads the stored values again.
        activity = launch()
        val again = openSettings().binding
        assertFalse(again.switchAudioCover.isChecked)
        assertTrue(again.qualityLowButton.isChecked)
        assertFalse(again.qualityHighButton.isChecked)
    }

    @Test
    fun lockedOptionsStayLockedWithoutPremiumAndOfferIt() {
        val screen = openSettings().binding

        // Background downloads: shown locked, and turning them on falls back and offers premium.
        assertEquals(View.VISIBLE, screen.switchBackgroundDownload.visibility)
        // An alpha of 0.5 marks a locked option; unlocked folder rows read 1.
        assertEquals(0.5f, screen.switchBackgroundDownload.alpha)
        // Kept to prove the click showed a new dialog rather than leaving an older one.
        val before = ShadowDialog.getLatestDialog()
        screen.switchBackgroundDownload.performClick()
        idle()
        assertFalse(screen.switchBackgroundDownload.isChecked)
        assertFalse(DataHelper.prefs.getBoolean("KEY_BACKGROUND_DOWNLOAD_ENABLED", false))
        val offer = ShadowDialog.getLatestDialog()
        assertNotSame(before, offer)
        assertTrue(offer.isShowing)
        // The last profiles switch also stays off and stores nothing.
        screen.switchLastProfiles.performClick()
        idle()
        assertFalse(screen.switchLastProfiles.isChecked)
        assertFalse(DataHelper.prefs.getBoolean("KEY_LAST_PROFILES_ENABLED", false))

        // The several-media mode stays at asking.
        screen.radioModeThird.performClick()
        idle()
        assertTrue(screen.radioModeFirst.isChecked)
        // Nothing is stored, so the mode stays at its default, the first radio button.
        assertNull(DataHelper.prefs.sharedPreferences.getString("KEY_DOWNLOAD_MULTIPLE_MEDIA_MODE", null))

        // Accepting the offer opens the premium screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogPrimaryButton).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frameLayout) is PremiumFragment)
        // Opening the premium screen by itself grants nothing.
        assertFalse(DataHelper.isPremium())
    }

    @Test
    fun theFoldersFollowTheirRemoteFlag() {
        // Opened from the home screen's settings button (which takes no tap in the start's first
        // second); the flag is on: Change opens the picker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        activity.findViewById<View>(R.id.second_image_button).performClick()
        idle()
        val rows = (activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as SettingsFragment).binding
        // Alpha 1 while folder choice is free; the locked case below reads 0.5.
        assertEquals(1f, rows.downloadLocateSecond.alpha)
        rows.downloadLocateSecond.clickEdit()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).nextStartedActivityForResult.intent.action)

        // With the flag off, and premium for sale, the rows are dimmed and Change offers premium.
        remoteConfig("PREMIUM_PURCHASE_AVAILABLE=true\n")
        activity = launch()
        val locked = openSettings().binding
        assertEquals(0.5f, locked.downloadLocateThird.alpha)
        val before = ShadowDialog.getLatestDialog()
        locked.downloadLocateThird.clickEdit()
        // No picker is started; the offer dialog appears instead.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        val offer = ShadowDialog.getLatestDialog()
        assertNotSame(before, offer)
        assertTrue(offer.isShowing)
    }

    @Test
    fun appearanceThemeIsStoredAndApplied() {
        // closeButton on this screen leads to the appearance settings, as the cast below expects.
        openSettings().binding.closeButton.performClick()
        idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as AppearanceSettingsFragment
        val views = screen.binding
        // Blur starts on, and a tap stores false at once, with no idle needed.
        assertTrue(views.switchBlur.isChecked)
        views.switchBlur.performClick()
        assertFalse(DataHelper.prefs.getBoolean("KEY_BLUR_ENABLED", true))

        // The themes list is laid out in ThemeMode order, so the child at ORANGE's ordinal is the
        // orange tile.
        views.rvThemes.getChildAt(ThemeMode.ORANGE.ordinal).performClick()
        idle()
        assertEquals("ORANGE", DataHelper.prefs.sharedPreferences.getString("KEY_CURRENT_THEME", null))
        // The activity starts again in the picked theme.
        val recreated = controller.get()
        // The old instance is destroyed, so recreated is a new activity.
        assertTrue(activity.isDestroyed)
        // Resolves colorPrimary from the new activity's theme, which must equal theme_orange.
        val color = TypedValue().also { recreated.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }.data
        assertEquals(recreated.getColor(R.color.theme_orange), color)
    }

    private companion object {
        /**
         * The device's external storage documents authority, under which pickableFolders registers
         * FolderProvider.
         */
        const val AUTHORITY = "com.android.externalstorage.documents"
    }
}
