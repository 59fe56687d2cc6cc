package app.model2

import java.io.Serializable

/**
 * A profile to open (the profile screen's ARG_PROFILE): by its username alone
 * (ShortProfileInfo), or with its page's header (FullProfileInfo).
 */
abstract class ItemModel : Serializable
