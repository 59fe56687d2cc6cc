/*
 * Gives insets.InsetsUtils the name InsetsUtils in the ui package.
 */
package ui

typealias InsetsUtils = insets.InsetsUtils
