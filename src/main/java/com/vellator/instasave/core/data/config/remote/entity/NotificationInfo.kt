/*
 * Display data for a single notification; every field is mutable, nullable and defaults to null.
 */
package com.vellator.instasave.core.data.config.remote.entity

import androidx.annotation.Keep

@Keep
data class NotificationInfo(
    var iconUrl: String? = null,
    var title: String? = null,
    var comment: String? = null,
    var buttonTitle: String? = null,
    var buttonUrl: String? = null
)
