package app.base

typealias BaseFragment<VM> = app.fragment.BaseViewModelFragment<VM>

typealias DataBindingFragment<VM> = app.fragment.BaseViewModelFragment<VM>

typealias BaseViewModelFragment<VM> = app.fragment.BaseViewModelFragment<VM>
