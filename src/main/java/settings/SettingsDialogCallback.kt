/*
 * Runs a settings action chosen by kind: 4 turns the main option off, both in preferences and on
 * its switch; 3 clears cached files; any other kind, such as the 5 passed by setMultipleMediaMode,
 * opens the fragment's dialog.
 */
package settings

import java.io.File

import com.vellator.instasave.R
import com.yandex.mobile.ads.instream.media3.Ub.IeHjeL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsDialogCallback(
    val presenterRef: SettingsPresenter,
    val kind : Int
    ) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            4 -> {
                presenterRef.repository.dataHelper.preferences.put(false, IeHjeL.awxfbDOfQc)
                (presenterRef.fragment as SettingsFragment)
                    .binding
                    .mainOptionSwitch
                    .setChecked(false)
            }
            3 -> {
                presenterRef.launch {
                    // Only the repository cache clear runs on the IO dispatcher. Deleting the
                    // external files folder runs afterwards on the presenter scope's own
                    // dispatcher, and it is skipped when the fragment has no context.
                    withContext(Dispatchers.IO) {
                        presenterRef.repository.context.clearCache()
                    }
                    (presenterRef.fragment as SettingsFragment).context
                        ?.getExternalFilesDir(null)
                        ?.absolutePath
                        ?.let {
                            File(it).deleteRecursively()
                        }
                    (presenterRef.fragment as SettingsFragment).showToast(
                        R.string.base_cache_deleted
                    )
                }
            }
            else -> {
                (presenterRef.fragment as SettingsFragment)
                    .showDialog()
            }
        }
    }
}
