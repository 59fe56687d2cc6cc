/*
 * Exposes app.model2's ProfileDownloadMode under the model package name.
 */
package model

typealias ProfileDownloadMode = app.model2.ProfileDownloadMode
