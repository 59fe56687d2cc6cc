package appcontext

import android.content.Context
import com.vellator.instasave.main.App

// The application, as some callers reach it.

object AppContextHolder {
    fun getApp(): App = App.instance
}

object ContextProvider {
    fun get(): App = App.instance

    fun appContext(): Context = App.instance.applicationContext
}
