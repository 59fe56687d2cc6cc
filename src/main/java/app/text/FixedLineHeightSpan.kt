/*
 * Sets the height of lines that fall under this span while text is laid out. When layout first
 * reaches a line at or after the span start, chooseHeight copies that line's font metrics. Later
 * lines put those copies back before being adjusted. Lines entirely inside the span always get
 * lineHeight, and lines that only overlap it get it only when lineHeight exceeds lineHeightLimit.
 * The line holding the span start also gains paddingTop above it.
 */
package app.text

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan
import strings.StringUtils
import util.Validator

class FixedLineHeightSpan(
    private val paddingTop: Int,
    private val lineHeight: Int,
    private val lineHeightLimit: Int,
) : LineHeightSpan {
    /**
     * These fields last across chooseHeight calls, so one instance carries paragraph state from
     * line to line.
     */
    private var inSpan = false
    private var savedTop = -1
    private var savedAscent = -1
    private var savedDescent = -1
    private var savedBottom = -1

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt,
    ) {
        // Text without span positions leaves the metrics as they are.
        val spanned = text as? Spanned ?: return
        val spanStart = spanned.getSpanStart(this)
        val spanEnd = spanned.getSpanEnd(this)
        // Restoring the copy means every line of the paragraph is adjusted from the same starting
        // metrics.
        if (inSpan) {
            fm.top = savedTop
            fm.ascent = savedAscent
            fm.descent = savedDescent
            fm.bottom = savedBottom
        } else {
            if (start >= spanStart) {
                inSpan = true
                savedTop = fm.top
                savedAscent = fm.ascent
                savedDescent = fm.descent
                savedBottom = fm.bottom
            }
        }
        // The overlap test includes the edges, so a line that only touches a span boundary still
        // counts.
        if (start <= spanEnd && spanStart <= end) {
            if (start >= spanStart && end <= spanEnd) {
                applyLineHeight(fm)
            } else {
                if (lineHeight > lineHeightLimit) {
                    applyLineHeight(fm)
                }
            }
        }
        // Lowering top and ascent by paddingTop adds space above only the line where the span
        // begins.
        if (start <= spanStart && spanStart <= end) {
            if (paddingTop > 0) {
                fm.top -= paddingTop
                fm.ascent -= paddingTop
            }
        }
        // A line ending in a newline or the text closes the paragraph, so the next line saves fresh metrics.
        if (end >= text.length || StringUtils.endsWith(text.subSequence(start, end).toString(), "\n", false)) {
            inSpan = false
        }
    }

    // Scales descent and ascent so the line takes exactly lineHeight pixels,
    // keeping the original top and bottom offsets.
    private fun applyLineHeight(fm: Paint.FontMetricsInt) {
        val lineHeight = lineHeight
        if (lineHeight <= 0) {
            return
        }
        val descent = fm.descent
        val ascent = fm.ascent
        val bottom = fm.bottom - descent
        val top = fm.top - ascent
        // Example: ascent -20, descent 5, top -24, bottom 7, lineHeight 50 give offsets -4 and 2
        // and a factor of 2.0. If the descent rounds to 10, ascent becomes -40, top -44 and bottom
        // 12.
        val bottom2 = descent - ascent
        if (bottom2 >= 0) {
            val heightFactor = lineHeight * 1.0f / bottom2
            val descent2 = Validator.round(descent * heightFactor)
            fm.descent = descent2
            // Taking ascent from the rounded descent keeps descent minus ascent equal to
            // lineHeight.
            val ascent2 = descent2 - lineHeight
            fm.ascent = ascent2
            fm.top = ascent2 + top
            fm.bottom = descent2 + bottom
        }
    }
}
