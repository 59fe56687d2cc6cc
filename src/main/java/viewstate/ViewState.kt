/*
 * The insets extras and attributes types, aliased into this package.
 */
package viewstate

typealias ViewExtras = insets.ViewExtras

typealias ViewAttributes = insets.ViewAttributes
