package utils

import android.content.Context
import com.vellator.instasave.main.App

/** The application, as some callers reach it. */
object ContextProvider {
    fun getContext(): Context = App.instance
}
