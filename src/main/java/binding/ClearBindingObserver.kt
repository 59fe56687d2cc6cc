/*
 * Lets binding code use viewbinding's PropertyClearObserver under this package.
 */
package binding

typealias ClearBindingObserver = viewbinding.PropertyClearObserver
