package com.vellator.instasave.view.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.vellator.instasave.databinding.ViewPremiumProductBinding

/** The premium card of the premium screen: a dot, the premium logo and a title. */
class PremiumProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        ViewPremiumProductBinding.inflate(LayoutInflater.from(context), this)
    }
}
