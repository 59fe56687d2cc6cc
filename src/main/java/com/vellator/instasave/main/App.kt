package com.vellator.instasave.main

import android.app.Application
import android.content.Context
import interactor.shareModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import util.WorkInitializer

/** The application: callers reach the one instance under several names. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        WorkInitializer.initWorkManager(this)
        // Koin serves the share screen; a test host starts the app again in the same process.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@App)
                modules(shareModule)
            }
        }
    }

    companion object {
        lateinit var instance: App

        val appInstance: App
            get() = instance

        val context: Context
            get() = instance.applicationContext

        val appContext: Context
            get() = instance.applicationContext

        @JvmName("instanceOf")
        fun getInstance(): App = instance

        @JvmName("appInstanceOf")
        fun getAppInstance(): App = instance

        fun getApplication(): App = instance
    }
}
