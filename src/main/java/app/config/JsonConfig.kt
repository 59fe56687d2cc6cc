/*
 * An empty internal class whose private constructor blocks instantiation elsewhere.
 */
package app.config

internal class JsonConfig private constructor()
