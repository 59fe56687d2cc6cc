/*
 * Both names here refer to the one shared view model base.
 */
package base

typealias ViewModelBase = viewmodel.ViewModelBase

typealias BaseViewModel = viewmodel.ViewModelBase
