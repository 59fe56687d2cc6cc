package provider

import com.vellator.instasave.main.App

/** The application, as some callers reach it. */
object ContextProvider {
    fun get(): App = App.instance
}
