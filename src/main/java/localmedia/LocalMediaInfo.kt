/*
 * Exposes media2's LocalMediaInfo under the localmedia package name.
 */
package localmedia

typealias LocalMediaInfo = media2.LocalMediaInfo
