/*
 * Shows one or two purchase prices as the text of a radio button, with an optional countdown. The
 * helper's own text fields feed updateText, which both refresh and the lazily built TimerHelper
 * call. refresh passes no time, while the TimerHelper callback passes its value through. Callers
 * set titleText and subtitleText before either path runs, since updateText reads them on every
 * call.
 */
package com.vellator.instasave.mvp.premium

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.text.parseAsHtml
import androidx.lifecycle.LifecycleObserver

import com.vellator.instasave.R
import com.vellator.instasave.utils.time.TimeFormatter
import com.vellator.instasave.view.timer.TimerHelper

class LifetimeRadioButtonHelper(
    private val radioButton: AppCompatRadioButton
) : LifecycleObserver {

    val context get() = radioButton.context

    var titleText: String? = null
    var subtitleText: String? = null

    /**
     * The TimerHelper is built only when timerHelper is first read.
     */
    private val timerHelperLazy = lazy {
        TimerHelper(radioButton) { updateText(it) }
    }
    val timerHelper by timerHelperLazy

    // Shows the prices set now; a running countdown adds itself on its next tick.
    fun refresh() = updateText(null)

    /**
     * Picks the text by checking title, then subtitle, then millis. No title clears the text to
     * null. A title alone gives plain text. A title and subtitle give HTML-parsed text, with
     * TimeFormatter's time added only when millis is non-null. Because subtitle is checked before
     * millis, a timer value is ignored while subtitleText is null.
     */
    private fun updateText(millis: Long?) {
        // Local copies let the null checks smart-cast these mutable properties.
        val title = titleText
        val subtitle = subtitleText
        val text = when {
            title == null -> null
            subtitle == null ->
                context.getString(
                    R.string.premium_one_time_purchase_title,
                    title
                )
            millis != null ->
                context.getString(
                    R.string.premium_one_time_purchase_sale_timer_title,
                    title,
                    subtitle,
                    TimeFormatter.format(context, millis)
                ).parseAsHtml()
            else ->
                context.getString(
                    R.string.premium_one_time_purchase_sale_title,
                    title,
                    subtitle
                ).parseAsHtml()
        }
        radioButton.text = text
    }

}
