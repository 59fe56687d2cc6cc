/*
 * Gives rating.AppRater the name AppSupport in this package.
 */
package support

typealias AppSupport = rating.AppRater
