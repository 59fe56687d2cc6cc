package ui

import android.app.Activity
import android.view.View

object ActivityViews {

    /** The view the activity's content sits in, which its snackbars show over. */
    fun contentView(activity: Activity): View = activity.findViewById<View>(android.R.id.content)!!
}
