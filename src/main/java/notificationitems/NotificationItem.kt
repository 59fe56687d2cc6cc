package notificationitems

/**
 * A notice as its row shows it: each part shows only where the remote config gives it, the button
 * only with both its title and its link.
 */
data class NotificationItem(
    val imageUrl: String?,
    val showImage: Boolean,
    val title: String?,
    val showTitle: Boolean,
    val text: String?,
    val showText: Boolean,
    val buttonText: String?,
    val buttonUrl: String?,
    val showButton: Boolean
) {
    // The button's click opens the notice's link.
    val id: String? get() = buttonUrl
}

/** The notices' row kind takes notices only. */
object ItemClickHandler : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item is NotificationItem
}

/** The notices' row kind makes a notice's row. */
object ItemInterceptor : (Any?, Any?) -> Any? {
    override fun invoke(item: Any?, configs: Any?): Any? =
        util.ListUtils.matches(configs as List<*>, "<anonymous parameter 1>", item)
}
