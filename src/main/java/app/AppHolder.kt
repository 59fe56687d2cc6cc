package app

import com.vellator.instasave.main.App

/** The application, as the database reaches it. */
object AppHolder {
    @JvmStatic
    fun getApp(): App = App.instance
}
