/*
 * Shows a download count as text inside a layout that the constructor inflates into this view and
 * pads equally on every side; setCount then writes the number.
 */
package com.vellator.instasave.view.counter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vellator.instasave.R

class DownloadCounterView : ConstraintLayout {

    /**
     * Looked up on first use, which comes after the constructor has inflated the layout holding
     * this id.
     */
    private val tvCount: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_count) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        View.inflate(context, R.layout.view_download_counter, this)
        context.resources.getDimensionPixelSize(R.dimen.universal_margin).let {
            setPadding(it, it, it, it)
        }
    }

    fun setCount(count: Int) {
        tvCount.text = count.toString()
    }
}
