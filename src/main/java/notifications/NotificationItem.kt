package notifications

// A notice under the name its row binder uses.
typealias NotificationItem = notificationitems.NotificationItem
