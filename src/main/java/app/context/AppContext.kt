package app.context

import android.content.Context
import com.vellator.instasave.main.App

// The application, as some callers reach it.

object ContextHolder {
    val app: App get() = App.instance
}

fun getAppInstance(): App = App.instance

fun getAppContext(): Context = App.instance.applicationContext

fun appContext(): Context = getAppContext()
