/*
 * Makes app.fragment.BaseViewModelFragment available in app.ui.base, keeping its view-model type
 * parameter.
 */
package app.ui.base

typealias BaseViewModelFragment<VM> = app.fragment.BaseViewModelFragment<VM>
