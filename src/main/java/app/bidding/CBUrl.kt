/*
 * Pairs a URL string with a dismiss flag that may be null.
 */
package app.bidding

internal data class CBUrl(val url: String, val shouldDismiss: Boolean?)
