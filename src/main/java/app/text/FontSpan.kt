/*
 * Applies either font feature settings or a typeface to the paint, chosen by id. The same change
 * is made when measuring and when drawing, so the measured width matches what is drawn.
 */
package app.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontSpan(private val value: Any, private val id: Int) : MetricAffectingSpan() {
    override fun updateMeasureState(ds: TextPaint) {
        // With id 0, value must be a String; with any other id it must be a Typeface, or the cast
        // throws ClassCastException.
        when (id) {
            0 -> {
                ds.fontFeatureSettings = value as String
            }
            else -> {
                ds.typeface = value as Typeface
            }
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        when (id) {
            0 -> {
                tp.fontFeatureSettings = value as String
            }
            else -> {
                tp.typeface = value as Typeface
            }
        }
    }
}
