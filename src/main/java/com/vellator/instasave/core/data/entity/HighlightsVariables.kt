/*
 * Bundles a user id with six inclusion flags, three on by default and three off; @Keep stops
 * shrinking from renaming the snake_case fields.
 */
package com.vellator.instasave.core.data.entity

import androidx.annotation.Keep

@Keep
data class HighlightsVariables(
    val user_id: Long,
    val include_chaining: Boolean = false,
    val include_reel: Boolean = false,
    val include_suggested_users: Boolean = false,
    val include_logged_out_extras: Boolean = true,
    val include_highlight_reels: Boolean = true,
    val include_live_status: Boolean = true
)
