/*
 * Lets code in this package name viewmodel.ViewModelBase without importing it.
 */
package app.mvvm

typealias ViewModelBase = viewmodel.ViewModelBase
