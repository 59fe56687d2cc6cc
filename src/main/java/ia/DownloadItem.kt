/*
 * Lets the ia package refer to entities.DownloadItem by the same name.
 */
package ia

typealias DownloadItem = entities.DownloadItem
