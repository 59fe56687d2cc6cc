package provider

import com.vellator.instasave.main.App

/** The application, for code that has no context of its own. */
object ContextProvider {
    fun get(): App = App.instance
}
