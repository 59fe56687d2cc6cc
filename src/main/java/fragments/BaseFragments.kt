/*
 * Exposes app.fragment.BaseViewModelFragment in this package, keeping its view-model type
 * parameter.
 */
package fragments

typealias BaseViewModelFragment<VM> = app.fragment.BaseViewModelFragment<VM>
