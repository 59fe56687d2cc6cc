/*
 * Exposes tokens.TokenProvider under app.settings with the same name.
 */
package app.settings

typealias TokenProvider = tokens.TokenProvider
