package app.home

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.downloads.DownloadsFragment
import app.ui.dialog.MessageDialog
import app.ui.dialog.UpdateClickListener
import app.ui.dialog.UpdateDismissCallback
import app.ui.dialog.UpdateSnackbar
import bottombar.MessageBar
import bottombar.TransientBottomBar
import com.google.android.play.core.appupdate.j_2
import com.vellator.instasave.databinding.SnackbarAppUpdateBinding
import factory.ShareIntentFactory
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
            7 -> {
                val updateHelper = activity.appUpdateHelper.value
                val onUpdateInfo = MainActivityAction(activity, 1)
                val callback = UpdateInfoCallback(6, updateHelper, onUpdateInfo)
                val listener = SuccessListenerAdapter(callback, 25)
                // The callback runs only if the update-info task succeeds. A failure adds no
                // listener here and is silently ignored.
                updateHelper.appUpdateInfoTask.addOnSuccessListener(listener)
            }

            8 -> {
                val updateHelper = activity.appUpdateHelper.value
                val onUpdateInfo = MainActivityAction(activity, 2)
                val callback = UpdateInfoCallback(7, updateHelper, onUpdateInfo)
                val listener = SuccessListenerAdapter(callback, 24)
                updateHelper.appUpdateInfoTask.addOnSuccessListener(listener)
            }

            10 -> {
                val view = ActivityViews.contentView(activity)
                val imageBinding = UpdateSnackbar()
                imageBinding.localizedMessage = view
                // Both listeners receive imageBinding before its snackbar is set, so they must
                // only read the snackbar when clicked.
                imageBinding.buttonClickListener = MainActivityAction(activity, 3)
                imageBinding.closeClickListener = MainActivityAction(activity, 4)
                val snackbarBinding = SnackbarAppUpdateBinding.inflate(
                    LayoutInflater.from(view.context), null, false
                )
                val root: ConstraintLayout = snackbarBinding.root
                // -2: shown until dismissed
                val snackbar = ShareIntentFactory.makeSnackbar(root, view, -2)
                val buttonClickListener1 = UpdateClickListener(imageBinding, 0)
                snackbarBinding.actionView.setOnClickListener(buttonClickListener1)
                val errorItemDismissListener = UpdateDismissCallback(imageBinding, 0)
                val bar: TransientBottomBar = snackbar.bar as MessageBar
                bar.addCallback(errorItemDismissListener)
                // The snackbar is stored before show() so the listeners that hold imageBinding can
                // dismiss it.
                imageBinding.snackbar = snackbar
                (imageBinding.snackbar as SnackbarWrapper).show()
            }
            11 -> {
                val updateHelper = activity.appUpdateHelper.value
                val info = updateHelper.appUpdateInfo
                // Without cached update info, no update flow is started.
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

            13 -> MessageDialog(activity, 2131951947)
                .show()

            14 -> MessageDialog(activity, 2131951968)
                .show()

            19 -> {
                activity.replaceFragment(DownloadsFragment(), true)
            }

            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
