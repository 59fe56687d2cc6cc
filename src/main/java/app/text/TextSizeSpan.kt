/*
 * Changes text size for measuring and drawing. Mode 0 sets an absolute size; any other mode
 * changes only the horizontal scale.
 */
package app.text

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.ParagraphStyle

class TextSizeSpan(private val size: Int, private val mode: Int) : MetricAffectingSpan(),
    ParagraphStyle {
    override fun updateMeasureState(ds: TextPaint) {
        if (mode == 0) {
            ds.textSize = size.toFloat()
        } else {
            // The scale is size divided by the current size: size 12 on 24-pixel text gives
            // textScaleX 0.5.
            ds.textScaleX = size / ds.textSize
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        if (mode == 0) {
            tp.textSize = size.toFloat()
        } else {
            tp.textScaleX = size / tp.textSize
        }
    }
}
