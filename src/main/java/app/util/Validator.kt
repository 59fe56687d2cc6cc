/*
 * Makes validation.Validator usable here as app.util.Validator; both names are one type.
 */
package app.util

typealias Validator = validation.Validator
