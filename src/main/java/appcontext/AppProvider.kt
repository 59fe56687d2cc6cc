package appcontext

import com.vellator.instasave.main.App

/** The application under the name the support helpers import. */
object AppProvider {
    fun get(): App = App.instance
}
