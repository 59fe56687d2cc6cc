package rating

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ui.dialog.RateAppDialog

/** Asks the user to rate the app. */
object AppRater {

    /** Shows the rate dialog over the activity's screens. */
    fun show(context: Context) {
        RateAppDialog().show((context as FragmentActivity).supportFragmentManager, "RateAppDialog")
    }
}
