package com.vellator.instasave.main

import android.app.Application
import android.content.Context

/** The application: callers reach the one instance under several names. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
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
