package settings

import media.MultipleMediaMode
import mvp.FragmentView

/** The settings screen as its presenter and handlers see it. */
interface SettingsView : FragmentView {
    // The folder rows, top to bottom: audio, photos, videos.
    fun setPathOne(path: String)
    fun setPathTwo(path: String)
    fun setPathThree(path: String)

    fun selectMode(mode: MultipleMediaMode)

    fun showToast()

    /** Offers premium for a locked option; the action runs if the user accepts. */
    fun launchWithPermission(action: () -> Unit)

    /** Opens the premium screen. */
    fun showDialog()

    // A folder can't be picked without the storage permission.
    fun showPermissionDenied() = showToast()
}
