package app.mvvm

import androidx.lifecycle.LifecycleOwner

/** A screen as its view model and host see it. */
interface BaseFragmentView {
    fun getLifecycleOwner(): LifecycleOwner
    fun onBackPressed()
}
