/*
 * Lets profile data code name app.page.MediaPage as ProfileMediaPage.
 */
package app.profile.data

typealias ProfileMediaPage = app.page.MediaPage
