/*
 * Lets this package refer to the model's shown-page-of-count selection.
 */
package app.media.selection

typealias MediaSelection = app.media.model.MediaSelection
