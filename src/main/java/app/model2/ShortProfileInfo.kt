/*
 * Carries only a username as an ItemModel subtype.
 */
package app.model2

data class ShortProfileInfo(
    val username: String
) : ItemModel()
