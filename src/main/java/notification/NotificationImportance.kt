/*
 * Wraps two NotificationManager importance levels; value carries the platform's int.
 */
package notification

import android.app.NotificationManager

enum class NotificationImportance(val value: Int) {
    IMPORTANCE_DEFAULT(NotificationManager.IMPORTANCE_DEFAULT),
    IMPORTANCE_HIGH(NotificationManager.IMPORTANCE_HIGH),
}
