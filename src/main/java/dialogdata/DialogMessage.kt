/*
 * The UI error message, under the name the dialogs import.
 */
package dialogdata

typealias DialogMessage = ui.ErrorMessage
