package com.google.firebase.crashlytics

import logging.AppLogger

/**
 * Stand-in for the crash-reporting client the login check logs to: the app ships no project
 * config for it, so each line goes to the app's log (logging/AppLogger) and nowhere else.
 */
class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        AppLogger.log(message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
