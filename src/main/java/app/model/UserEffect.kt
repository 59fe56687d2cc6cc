/*
 * Immutable effect entry record: id, preview URL, username and caption.
 */
package app.model

data class UserEffect(val id: String, val previewUrl: String, val username: String, val caption: String)
