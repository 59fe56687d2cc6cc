/*
 * Dispatches clicks on the settings screen through the fragment's view model, whose view must be a
 * SettingsFragment. Reset actions clear a stored folder URI and show a default path. Pick actions
 * either check storage permission and then open a location picker, or go through
 * launchWithPermission. The other actions navigate to appearance settings, clear the cache, go
 * back, or show a message dialog.
 */
package settings

import android.view.View
import app.ui.dialog.MessageDialog
import com.vellator.instasave.R
import files.FileUtils
import navigation.FragmentNavigator
import settings.appearance.AppearanceSettingsFragment

// action selects which control of the settings screen was clicked.
class ClickHandler(
    private val owner: SettingsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Every branch dereferences viewModel with !!, so clicks arriving while it is null
                // throw.
                val fragment = owner.viewModel!!
                val dest = AppearanceSettingsFragment()
                val host = (fragment.view as SettingsFragment).callback!!
                // The host is the fragment's callback, which must be non-null here.
                FragmentNavigator.navigate(host, dest, true, 12)
            }

            1 -> {
                val fragment = owner.viewModel!!
                val dataHelper = fragment.repository.dataHelper
                val prefs = dataHelper.prefsHolder.sharedPreferences
                val key = "KEY_VIDEO_DOWNLOAD_LOCATE_URI"
                // Putting a null string into SharedPreferences removes the key. apply updates
                // memory at once and writes to disk in the background.
                prefs.edit().putString(key, null).apply()
                (fragment.view as SettingsFragment).setPathThree(SettingsRepository.materializeDefaultMediaFolderPath())
            }

            2 -> {
                val fragment = owner.viewModel!!
                val repository = fragment.repository
                when {
                    // This test is the De Morgan form of the ones in action 7 and the last branch,
                    // so all three pick the same path. Picker index 0 goes with this action.
                    repository.dataHelper.hasPermission() || repository.canChooseFolders() -> {
                        (fragment.view as SettingsFragment).lazyTracker.value.ensureStoragePermission(
                            LocationPickerCallback(fragment, 0)
                        )
                    }

                    else -> {
                        (fragment.view as SettingsFragment).launchWithPermission(
                            SettingsDialogCallback(fragment, 0)
                        )
                    }
                }
            }

            3 -> {
                val fragment = owner.viewModel!!
                val dataHelper = fragment.repository.dataHelper
                val prefs = dataHelper.prefsHolder.sharedPreferences
                val key = "KEY_AUDIO_DOWNLOAD_LOCATE_URI"
                prefs.edit().putString(key, null).apply()
                (fragment.view as SettingsFragment).setPathOne(SettingsRepository.materializeDefaultDocFolderPath())
            }

            4 -> {
                val fragment = owner.viewModel!!
                val view = fragment.view as SettingsFragment
                // The cache directory is cleared before the toast, so the toast follows a finished
                // deletion.
                FileUtils.clearDirectory(view.requireContext().cacheDir)
                view.showToast(R.string.base_cache_deleted)
            }

            5 -> {
                val fragment = owner.viewModel!!
                val owner2 = (fragment.view as SettingsFragment).activity
                // activity is null once the fragment is detached; the safe call then makes the
                // click do nothing.
                owner2?.onBackPressed()
            }

            6 -> {
                val fragment = owner.viewModel!!
                val ctx = (fragment.view as SettingsFragment).requireContext()
                // The dialog and its callback share the code 3.
                MessageDialog(
                    3,
                    ctx,
                    SettingsDialogCallback(fragment, 3)
                ).show()
            }

            7 -> {
                val fragment = owner.viewModel!!
                val dataHelper = fragment.repository.dataHelper
                val hasPermission = dataHelper.hasPermission()
                when {
                    // Permission is requested only when neither storage permission is held nor
                    // folder choice is available. Otherwise the picker is opened with index 1.
                    !hasPermission && !fragment.repository.canChooseFolders() -> {
                        (fragment.view as SettingsFragment).launchWithPermission(
                            SettingsDialogCallback(fragment, 7)
                        )
                    }

                    else -> {
                        (fragment.view as SettingsFragment).lazyTracker.value.ensureStoragePermission(
                            LocationPickerCallback(fragment, 1)
                        )
                    }
                }
            }

            8 -> {
                val fragment = owner.viewModel!!
                val dataHelper = fragment.repository.dataHelper
                val prefs = dataHelper.prefsHolder.sharedPreferences
                val key = "KEY_PHOTO_DOWNLOAD_LOCATE_URI"
                prefs.edit().putString(key, null).apply()
                (fragment.view as SettingsFragment).setPathTwo(SettingsRepository.materializeDefaultPhotoFolderPath())
            }

            else -> {
                val fragment = owner.viewModel!!
                val dataHelper2 = fragment.repository.dataHelper
                val hasPermission = dataHelper2.hasPermission()
                when {
                    // Any action above 8 lands here and opens the picker with index 2, or asks for
                    // permission with callback code 8.
                    !hasPermission && !fragment.repository.canChooseFolders() -> {
                        (fragment.view as SettingsFragment).launchWithPermission(
                            SettingsDialogCallback(fragment, 8)
                        )
                    }

                    else -> {
                        (fragment.view as SettingsFragment).lazyTracker.value.ensureStoragePermission(
                            LocationPickerCallback(fragment, 2)
                        )
                    }
                }
            }
        }
    }
}
