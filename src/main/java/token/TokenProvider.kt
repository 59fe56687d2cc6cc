/*
 * Gives auth.TokenProvider a name here; tokens.TokenProvider is a separate object.
 */
package token

typealias TokenProvider = auth.TokenProvider
