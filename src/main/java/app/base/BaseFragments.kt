package app.base

import androidx.lifecycle.ViewModelProvider

typealias BaseFragment<VM> = app.fragment.BaseViewModelFragment<VM>

/** A screen that names its own view-model factory. */
abstract class DataBindingFragment<VM : ViewModelBase> : app.fragment.BaseViewModelFragment<VM>() {

    abstract val viewModelFactory: ViewModelProvider.Factory

    /** The screens have no navigation graph: the one action a screen names takes it back. */
    fun safeNavigate(actionId: Int) = onBackPressed()
}

typealias BaseViewModelFragment<VM> = app.fragment.BaseViewModelFragment<VM>
