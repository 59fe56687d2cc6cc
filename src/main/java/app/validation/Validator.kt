/*
 * Exposes validation.Validator as app.validation.Validator; both names denote one type.
 */
package app.validation

typealias Validator = validation.Validator
