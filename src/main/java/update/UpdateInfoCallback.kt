package update

import app.startup.AppUpdateInfoRequest
import com.google.android.play.core.appupdate.a_2

/**
 * What the update check does with the store's answer, which it keeps for the update flow: kind 6
 * (the check once a dismissed offer is a day old) offers an update that can be installed at once,
 * kind 7 (the check on resume) goes on with an update already under way.
 */
class UpdateInfoCallback(
    private val kind: Int,
    private val helper: AppUpdateInfoRequest,
    private val onUpdateInfo: () -> Any?
) : (a_2) -> Unit {

    override fun invoke(info: a_2) {
        helper.appUpdateInfo = info
        when (kind) {
            6 -> if (info.updateAvailability() == UPDATE_AVAILABLE && info.isUpdateTypeAllowed(IMMEDIATE)) onUpdateInfo()
            else -> if (info.updateAvailability() == UPDATE_IN_PROGRESS) onUpdateInfo()
        }
    }

    private companion object {
        // The store's update availability and update type codes.
        const val UPDATE_AVAILABLE = 2
        const val UPDATE_IN_PROGRESS = 3
        const val IMMEDIATE = 1
    }
}
