/*
 * Lets this package use the shared view model base class directly.
 */
package app.viewmodel

/**
 * The same class as viewmodel.ViewModelBase, so subclasses share one base.
 */
typealias ViewModelBase = viewmodel.ViewModelBase
