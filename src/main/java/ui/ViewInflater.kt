package ui

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.AppHolder
import androidx.fragment.app.Fragment
import viewbinding.LayoutBinding

/** View helpers of the screens. */
object ViewInflater {

    fun <T : LayoutBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, createMethod: Int = 1) =
        viewbinding.viewBinding(fragment, bindingClass, createMethod)

    // From Android Q media are saved through MediaStore, with no storage permission.
    fun usesScopedStorage() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun requiresScopedStorage() = usesScopedStorage()

    /** Whether saving needs no storage prompt: MediaStore from Android Q on, else the granted permission. */
    fun hasStorageAccess() = usesScopedStorage() ||
        ContextCompat.checkSelfPermission(AppHolder.getApp(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    fun supportsImageDecoder() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
