package ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.vellator.instasave.main.App
import androidx.fragment.app.Fragment
import viewbinding.LayoutBinding

/** View helpers of the screens. */
object ViewInflater {

    fun <T : LayoutBinding> viewBinding(fragment: Fragment, bindingClass: Class<T>, createMethod: Int = 1) =
        viewbinding.viewBinding(fragment, bindingClass, createMethod)

    // From Android Q media are saved through MediaStore, with no storage permission.
    fun usesScopedStorage() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun requiresScopedStorage() = usesScopedStorage()

    /** Media may be saved: from Q always, before it once both storage permissions are granted. */
    fun hasStorageAccess() = usesScopedStorage() ||
        listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .all { ContextCompat.checkSelfPermission(App.instance, it) == PackageManager.PERMISSION_GRANTED }

    fun supportsImageDecoder() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
