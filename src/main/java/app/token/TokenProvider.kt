/*
 * Makes auth.TokenProvider available in app.token under the same name.
 */
package app.token

typealias TokenProvider = auth.TokenProvider
