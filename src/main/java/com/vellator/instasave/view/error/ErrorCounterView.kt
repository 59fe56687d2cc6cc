/*
 * Shows an error count as text in a layout inflated into this view, which the constructor also
 * pads; setCount writes the number.
 */
package com.vellator.instasave.view.error

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vellator.instasave.R

class ErrorCounterView : ConstraintLayout {

    /**
     * Resolved lazily so the lookup runs only after the constructor's inflate.
     */
    private val tvCount: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_count) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        View.inflate(context, R.layout.view_error_counter, this)
        context.resources.getDimensionPixelSize(R.dimen.universal_margin).let {
            setPadding(it, it, it, it)
        }
    }

    fun setCount(count: Int) {
        tvCount.text = count.toString()
    }
}
