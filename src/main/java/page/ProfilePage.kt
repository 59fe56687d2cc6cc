/*
 * Names app.media2's ProfilePageFragment, star-projected, as ProfilePage.
 */
package page

typealias ProfilePage = app.media2.ProfilePageFragment<*>
