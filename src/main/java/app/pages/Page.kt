/*
 * Names ProfilePageFragment with a star projection, so any type argument fits.
 */
package app.pages

typealias Page = app.media2.ProfilePageFragment<*>
