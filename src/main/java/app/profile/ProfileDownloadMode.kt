/*
 * Gives app.model2.ProfileDownloadMode a name in the profile package.
 */
package app.profile

typealias ProfileDownloadMode = app.model2.ProfileDownloadMode
