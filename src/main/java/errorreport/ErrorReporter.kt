/*
 * Makes app.util.ErrorReporter reachable under the errorreport package's name.
 */
package errorreport

typealias ErrorReporter = app.util.ErrorReporter
