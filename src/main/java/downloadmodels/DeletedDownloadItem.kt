/*
 * Gives media.DeletedItem the name DeletedDownloadItem in this package.
 */
package downloadmodels

typealias DeletedDownloadItem = media.DeletedItem
