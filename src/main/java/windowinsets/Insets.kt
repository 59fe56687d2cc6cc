/*
 * Aliases for the insets package's extras, attributes and InsetsUtils helper.
 */
package windowinsets

typealias ViewExtras = insets.ViewExtras

typealias ViewAttributes = insets.ViewAttributes

typealias InsetsUtils = insets.InsetsUtils
