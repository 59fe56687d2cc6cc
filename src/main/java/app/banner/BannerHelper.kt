package app.banner

import androidx.fragment.app.Fragment
import app.startup.StoragePermissionHelper
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity

/**
 * The home screen's gate before a download (storage permission, asked through the launcher the
 * screen registers) and its premium banner.
 */
class BannerHelper {

    private val storagePermission = StoragePermissionHelper()

    fun registerLauncher(fragment: Fragment) = storagePermission.registerLauncher(fragment)

    fun ensureStoragePermission(onGranted: (Boolean) -> Unit) = storagePermission.ensureStoragePermission(onGranted)

    /** The banner leads to the premium screen. */
    fun show(fragment: Fragment) = (fragment.requireActivity() as BaseViewModelActivity).openPremium()
}
