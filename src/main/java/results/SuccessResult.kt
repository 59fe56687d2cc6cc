/*
 * Lets results code name the app's success result directly.
 */
package results

typealias SuccessResult = app.result.SuccessResult
