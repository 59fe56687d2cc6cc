package actions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

/** A dialog's action on the screen that showed it; kind picks the action. */
class FragmentAction(private val fragment: Fragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Background work is restricted: the app's system settings lift it.
            20 -> fragment.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
            )
        }
    }
}
