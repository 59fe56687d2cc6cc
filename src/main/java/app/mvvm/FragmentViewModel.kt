package app.mvvm

/** The presenter screens built on BaseProfileFragment take, whatever its view and repository. */
typealias FragmentViewModel = mvp.FragmentViewModel<*, *>

typealias FragmentView = mvp.FragmentView
