/*
 * Holds one profile highlight; the preview URL may be null.
 */
package app.profile.model

data class ProfileHighlight(val id: String, val previewUrl: String?, val title: String)
