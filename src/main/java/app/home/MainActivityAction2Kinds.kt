/*
 * Runs one MainActivity action per kind, with p as the value the trigger passes in. The actions
 * cover navigation, notification cancelling, the storage-permission and download paths, in-app
 * update checks and the update snackbar, ads setup, and error snackbars and dialogs. Several kinds
 * create MainActivityAction instances and other callback objects, so one action can start a chain
 * that calls back into the activity later. Kinds without a branch throw IllegalArgumentException.
 */
package app.home

import android.app.NotificationManager
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.downloads.DownloadsFragment
import app.main.MainFragment
import app.download.model.LoadResult
import app.startup.StoragePermissionHelper
import app.ui.dialog.MessageDialog
import app.ui.dialog.UpdateClickListener
import app.ui.dialog.UpdateDismissCallback
import app.ui.dialog.UpdateSnackbar
import app.util2.MiscHelper
import ads.ActivityCallbacks
import ads.AppodealCallbacks
import ads.AppodealState
import bottombar.MessageBar
import bottombar.TransientBottomBar
import com.appodeal.ads.Appodeal
import com.appodeal.ads.utils.Log
import com.google.android.play.core.appupdate.j_2
import com.vellator.instasave.R
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.databinding.SnackbarAppUpdateBinding
import app.remoteconfig.SharedConfig
import download.FailedDownload
import download.errorType
import download.info.AlertDialogItemTitle
import download.info.AlreadyDownloadMediaInfo
import download.source
import export.ExportRequest
import factory.ShareIntentFactory
import formatting.TextFormatter
import formatting.TitleFormatter
import kotlinx.coroutines.launch
import legacy.hasLegacyDatabase
import listeners.SuccessListenerAdapter
import navigation.replaceFragment
import snackbar.SnackbarWrapper
import ui.ActivityViews
import update.UpdateInfoCallback
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlin.jvm.internal.Lambda

/**
 * One callback type serving many actions: kind picks the branch and fixes what p must be. A p of
 * the wrong type throws ClassCastException on the cast. The kinds in the build; the others wait in
 * MainActivityAction2.kt.
 */
class MainActivityAction2(
    val activity: MainActivity,
    val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val it = p as LoadResult
                // The LoadResult is turned into a fragment, which replaces the current one.
                activity.replaceFragment(io.sentry.hints.i.n(it), true)
            }

            // Cancels the notification posted under this fixed id; kind 2 does the same for
            // another id.
            1 -> (activity.getSystemService("notification") as NotificationManager).cancel(16082021)
            2 -> (activity.getSystemService("notification") as NotificationManager).cancel(30082021)

            4 -> {
                // Touching the lazy value creates the ads state holder before use
                activity.appodealState.value
                // Appodeal.show returns whether it displayed the ad. showFailed records a refusal,
                // so it becomes true whenever nothing was shown.
                AppodealState.showFailed = !Appodeal.show(activity, 3)
            }

            5 -> {
                val downloadInfo = p as DownloadInfo
                val permissionHelper: StoragePermissionHelper = activity.storagePermissionHelper.value
                // Asks for storage permission with ActionHandler kind 0 as the answer handler.
                // That handler sends the download only when the permission is granted.
                permissionHelper.requestPermission(MainActivityDownloadAction(0, activity, downloadInfo))
            }
            6 -> {
                val downloadInfo = p as DownloadInfo
                // Runs the download job in the activity's lifecycleScope, so the job is cancelled
                // when the activity's lifecycle is destroyed.
                activity.lifecycleScope.launch(block = DownloadInfoJob(activity, downloadInfo))
            }
            7 -> {
                val updateHelper = activity.appUpdateHelper.value
                val onUpdateInfo = MainActivityAction(activity, 1)
                val callback = UpdateInfoCallback(6, updateHelper, onUpdateInfo)
                val listener = SuccessListenerAdapter(callback, 25)
                // The update check runs only once the appUpdateInfoTask succeeds. Then
                // UpdateInfoCallback kind 6 hands the result to MainActivityAction kind 1. Kind 8
                // follows the same path with kind 7 and action 2.
                updateHelper.appUpdateInfoTask.addOnSuccessListener(listener)
            }

            8 -> {
                val updateHelper = activity.appUpdateHelper.value
                val onUpdateInfo = MainActivityAction(activity, 2)
                val callback = UpdateInfoCallback(7, updateHelper, onUpdateInfo)
                val listener = SuccessListenerAdapter(callback, 24)
                updateHelper.appUpdateInfoTask.addOnSuccessListener(listener)
            }

            9 -> {
                // Nothing happens while the legacy database exists. Otherwise, with an empty
                // container the main fragment is added, and with another fragment shown the back
                // stack is unwound.
                if (!activity.legacyDatabaseChecker.value.hasLegacyDatabase()) {
                    val currentFragment = activity.navigator
                        .findFragment(activity.fragmentContainerId)
                    if (currentFragment == null) {
                        activity.replaceFragment(MainFragment())
                    } else if (currentFragment.javaClass != MainFragment::class.java) {
                        // Pop every back stack entry to get back to the main screen
                        val hostActivity = activity.navigator.activity
                        val backStack = hostActivity.supportFragmentManager.backStackEntryCount
                        // popBackStack only queues a pop, so the count is read once and one pop is
                        // queued per entry, emptying the stack.
                        for (index in 0 until backStack) {
                            hostActivity.supportFragmentManager.popBackStack()
                        }
                    }
                }
            }

            10 -> {
                val view = ActivityViews.contentView(activity)
                val imageBinding = UpdateSnackbar()
                imageBinding.localizedMessage = view
                // The update snackbar's model holds the content view and the two listeners. Its
                // button runs action 3 and its close control runs action 4.
                imageBinding.buttonClickListener = MainActivityAction(activity, 3)
                imageBinding.closeClickListener = MainActivityAction(activity, 4)
                val snackbarBinding = SnackbarAppUpdateBinding.inflate(
                    LayoutInflater.from(view.context), null, false
                )
                val root: ConstraintLayout = snackbarBinding.root
                // -2: shown until dismissed
                val snackbar = ShareIntentFactory.makeSnackbar(root, view, -2)
                // The action view's click and the bar's dismissal both report through the same
                // model. The model then gets the snackbar before it is shown.
                val buttonClickListener1 = UpdateClickListener(imageBinding, 0)
                snackbarBinding.actionView.setOnClickListener(buttonClickListener1)
                val errorItemDismissListener = UpdateDismissCallback(imageBinding, 0)
                val bar: TransientBottomBar = snackbar.bar as MessageBar
                bar.addCallback(errorItemDismissListener)
                imageBinding.snackbar = snackbar
                (imageBinding.snackbar as SnackbarWrapper).show()
            }
            11 -> {
                val updateHelper = activity.appUpdateHelper.value
                val info = updateHelper.appUpdateInfo
                // The update flow starts only if update info was already received; otherwise the
                // call does nothing.
                if (info != null) {
                    // Update options builder check: both required properties are set
                    val setProperties = (1 or 2).toByte()
                    if (setProperties.toInt() != 3) {
                        val missing = StringBuilder()
                        if ((setProperties.toInt() and 1) == 0) {
                            missing.append(" appUpdateType")
                        }
                        if ((setProperties.toInt() and 2) == 0) {
                            missing.append(" allowAssetPackDeletion")
                        }
                        throw IllegalStateException("Missing required properties:" + missing.toString())
                    }
                    val options = j_2()
                    updateHelper.updateManager.a(info, activity, options)
                }
            }

            13 -> MessageDialog(activity, R.string.error_session_invalidated)
                .show()

            14 -> MessageDialog(activity, R.string.error_web_view_unavailable)
                .show()

            15 -> {
                activity.appodealState.value
                // Sets verbose logging and initializes the ads SDK with AppodealCallbacks. The
                // earlier lazy read makes sure the ads state holder exists first.
                Appodeal.setLogLevel(Log.LogLevel.verbose)
                Appodeal.initialize(
                    activity,
                    "YOUR_APPODEAL_APP_KEY",
                    3,
                    AppodealCallbacks()
                )
                val application = activity.application
                // SharedConfig is created on first use and stored as the shared instance, so later
                // calls reuse it.
                var sharedConfig = SharedConfig.instance
                if (sharedConfig == null) {
                    sharedConfig = SharedConfig()
                    SharedConfig.instance = sharedConfig
                }
                if (sharedConfig.config.getBoolean("FIXED_AD_ACTIVITIES_ENABLED")) {
                    // Unregistering first keeps ActivityCallbacks from being registered twice when
                    // this kind runs again.
                    application.unregisterActivityLifecycleCallbacks(ActivityCallbacks)
                    application.registerActivityLifecycleCallbacks(ActivityCallbacks)
                }
            }

            17 -> {
                val downloadItems = p as List<*>
                val view = ActivityViews.contentView(activity)
                // A single failed download gets a title from its source and a message from its
                // error type. Zero or several items get no title and the generic message. The
                // single item must be a FailedDownload or the cast throws.
                val message = if (downloadItems.size == 1) TitleFormatter.format(
                    (downloadItems.first() as FailedDownload).source,
                    activity
                ) else null
                val localizedMessage = if (downloadItems.size == 1) TextFormatter.format(
                    (downloadItems.first() as FailedDownload).errorType,
                    activity
                ) else activity.getString(R.string.snackbar_error_downloads_message)
                val buttonTitle = activity.getString(R.string.snackbar_error_button)
                // The snackbar's button runs action 5 and its dismissal runs action 6.
                val buttonClickListener = MainActivityAction(activity, 5)
                val errorItemDismissListener = MainActivityAction(activity, 6)

                (MiscHelper(
                    view,
                    message,
                    localizedMessage,
                    buttonTitle,
                    buttonClickListener,
                    errorItemDismissListener,
                ).snackbar as SnackbarWrapper)
                    .show()

                val viewModel = activity.viewModel
                // The view model then handles the failed items through DownloadErrorsJob. The job
                // passes on only the DownloadInfo2 entries, so they count as viewed and the
                // message is not shown for them again.
                viewModel.viewModelScope.launch(block = DownloadErrorsJob(viewModel, downloadItems))
            }
            19 -> {
                activity.replaceFragment(DownloadsFragment(), true)
            }

            20 -> {
                val info: AlreadyDownloadMediaInfo = p as AlreadyDownloadMediaInfo
                // The when covers both titles, so every AlreadyDownloadMediaInfo maps to a dialog
                // title.
                val title = when (info.title) {
                    AlertDialogItemTitle.ALREADY_DOWNLOAD_ALL_MEDIA -> R.string.already_download_dialog_title_all
                    AlertDialogItemTitle.ALREADY_DOWNLOAD_ANY_MEDIA -> R.string.already_download_dialog_title_any
                }
                // Shows the download prompt for media already saved, carrying the wrapped
                // DownloadInfo.
                MainActivity.showDownloadDialog(
                    activity,
                    activity.getString(title),
                    activity.getString(R.string.already_download_dialog_message),
                    activity.getString(R.string.already_download_dialog_button),
                    info.info
                )
            }
            21 -> {
                val info = p as DownloadInfo
                val title = activity.getString(R.string.multiple_media_dialog_title)
                val message = activity.getString(R.string.multiple_media_dialog_message)
                val buttonLabel = activity.getString(R.string.multiple_media_dialog_button)
                // Same prompt as kind 20, with the multiple-media texts.
                MainActivity.showDownloadDialog(
                    activity,
                    title,
                    message,
                    buttonLabel,
                    info
                )
            }

            22 -> {
                val request = p as ExportRequest

                // Builds a fragment from the export request and opens it in place of the current
                // one.
                activity.replaceFragment(
                    ShareIntentFactory.createFragment(
                        request
                    ),
                    true
                )
            }
            23 -> {
                val enabled = p as Boolean
                val viewModel = activity.viewModel
                // A false value pauses both the message gate and the dialog gate, so their events
                // are held back until a later true resumes them.
                val paused = !enabled
                viewModel.messageGate.paused = paused
                viewModel.dialogGate.paused = paused
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
