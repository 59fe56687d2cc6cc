/*
 * Names the insets package's view extras and attributes in this package.
 */
package viewinsets

typealias ViewExtras = insets.ViewExtras

typealias ViewAttributes = insets.ViewAttributes
