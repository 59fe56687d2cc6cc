/*
 * Pairs an id with a count and an optional after value, kept unrenamed.
 */
package com.vellator.instasave.core.data.entity

import androidx.annotation.Keep

@Keep
data class Variables(val id: String, val first: Int, val after: String?)
