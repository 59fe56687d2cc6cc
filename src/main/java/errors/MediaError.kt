/*
 * Names DownloadError, why a media file was not saved, MediaError too.
 */
package errors

typealias MediaError = DownloadError
