package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds a screen's view model through its constructor that takes the screen's args. */
class ViewModelCreator<VM : ViewModel>(private val modelClass: Class<VM>) {

    fun withArgs(args: Any): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.cast(this@ViewModelCreator.modelClass.getConstructor(args.javaClass).newInstance(args))!!
    }

    companion object {
        inline fun <reified VM : ViewModel> create() = ViewModelCreator(VM::class.java)
    }
}
