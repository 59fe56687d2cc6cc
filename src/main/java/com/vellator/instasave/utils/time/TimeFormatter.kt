package com.vellator.instasave.utils.time

import android.content.Context
import android.text.format.DateUtils

object TimeFormatter {

    /** A countdown as hours, minutes and seconds, e.g. 26:03:09. */
    fun format(context: Context, millis: Long): String = DateUtils.formatElapsedTime(millis / 1000)
}
