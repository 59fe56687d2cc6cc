package ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.vellator.instasave.main.App
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** View helpers of the screens. */
object ViewInflater {

    fun <T : ViewBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, createMethod: Int = 1) =
        viewbinding.viewBinding(fragment, bindingClass, createMethod)

    // From Android Q media are saved through MediaStore, with no storage permission.
    fun usesScopedStorage() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun requiresScopedStorage() = usesScopedStorage()

    // Saved files are opened by their content uri from Android Q on.
    fun useContentUris() = usesScopedStorage()

    // Before scoped storage, saving to a folder needs the storage permission.
    fun hasStorageAccess() = usesScopedStorage() || ContextCompat.checkSelfPermission(
        App.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    fun supportsImageDecoder() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
