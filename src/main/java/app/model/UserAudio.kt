/*
 * Immutable audio entry record: id, preview and audio URLs, username, caption.
 */
package app.model

data class UserAudio(val id: String, val previewUrl: String, val audioUrl: String, val username: String, val caption: String)
