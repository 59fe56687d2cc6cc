/*
 * Gives this package's screens the shared view-model base under a local name.
 */
package app.base

typealias ViewModelBase = viewmodel.ViewModelBase
