package app.notifications.data

// A notice under the name its row's click uses.
typealias NotificationItem = notificationitems.NotificationItem
