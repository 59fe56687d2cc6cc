package core

import com.vellator.instasave.main.App

/** The application under the name some callers import. */
val appInstance: App get() = App.instance
