package rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.ui.dialog.RateAppDialog

/** Asks the user to rate the app. */
object AppRater {

    /** Shows the rate dialog over the activity's screens. */
    fun show(context: Context) {
        RateAppDialog().show((context as FragmentActivity).supportFragmentManager, "RateAppDialog")
    }

    // The screens reach the store page under these names.
    val utils get() = this
    val appUtils get() = this

    /** The app's page in the store app, or on the store's site when no store app is there. */
    fun openAppPage(context: Context) {
        val id = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }

    fun rateApp(context: Context) = openAppPage(context)

    fun open(context: Context) = openAppPage(context)

    fun start(context: Context) = openAppPage(context)
}
