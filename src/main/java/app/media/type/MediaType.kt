/*
 * Gives the post kind enum the name the type package's callers use.
 */
package app.media.type

typealias MediaType = app.media.MediaType
