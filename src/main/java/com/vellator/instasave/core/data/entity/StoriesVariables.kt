/*
 * Holds optional reel and highlight reel ids, null by default, plus an overlay flag defaulting to
 * false; @Keep protects it from code shrinking.
 */
package com.vellator.instasave.core.data.entity

import androidx.annotation.Keep

@Keep
data class StoriesVariables(
    val reel_ids: Long? = null,
    val highlight_reel_ids: Long? = null,
    val precomposed_overlay: Boolean = false
)
