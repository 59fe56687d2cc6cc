package channel

/** The app's notification channels. */
enum class NotificationChannelType(val channelId: String) {
    BACKGROUND_DOWNLOAD("BACKGROUND_DOWNLOAD"),
}
