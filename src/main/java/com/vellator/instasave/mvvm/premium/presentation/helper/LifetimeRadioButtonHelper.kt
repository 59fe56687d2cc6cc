/*
 * Builds the lifetime-purchase radio button's label from price, discount and an optional time
 * value. Callers set price and discount first, then call updateTitle, and call it again after any
 * change, because the fields do not refresh the text themselves.
 */
package com.vellator.instasave.mvvm.premium.presentation.helper

import android.os.Handler
import android.widget.RadioButton

import androidx.lifecycle.LifecycleObserver

import com.vellator.instasave.R

import format.TimeFormatter

import text.HtmlText

class LifetimeRadioButtonHelper(private val radioButton: RadioButton) : LifecycleObserver {

    var price: String? = null
    var discount: String? = null

    private val handler = lazy { Handler(radioButton.context.mainLooper) }

    fun updateTitle(it: Long?) {
        // Checks run in order. With no price the text is cleared. A price alone gives the plain
        // title. A price and discount with a null time give the HTML sale title. A time value adds
        // its formatted text before the discount and price.
        radioButton.text = when {
            price == null -> null
            discount == null -> radioButton.context.getString(
                R.string.premium_one_time_purchase_title,
                price
            )
            it == null -> HtmlText.fromHtml(
                radioButton.context.getString(
                    R.string.premium_one_time_purchase_sale_title,
                    discount,
                    price
                )
            )
            else -> HtmlText.fromHtml(
                radioButton.context.getString(
                    R.string.premium_one_time_purchase_sale_timer_title,
                    TimeFormatter.format(radioButton.context, it), discount, price
                )
            )
        }
    }
}
