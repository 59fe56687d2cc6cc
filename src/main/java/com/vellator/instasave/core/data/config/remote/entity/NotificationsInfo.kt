/*
 * Groups NotificationInfo entries with a version, title and ads-visibility flag, all nullable.
 */
package com.vellator.instasave.core.data.config.remote.entity

import androidx.annotation.Keep

@Keep
data class NotificationsInfo(
    var version: Int? = null,
    var title: String? = null,
    var adsVisible: Boolean? = null,
    var notifications: List<NotificationInfo>? = null
)
