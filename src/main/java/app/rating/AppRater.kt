/*
 * Brings rating.AppRater into app.rating under the same name.
 */
package app.rating

typealias AppRater = rating.AppRater
