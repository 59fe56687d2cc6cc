/*
 * Draws a background behind each span in spans, using line positions from the text layout. For
 * each span it finds the first and last line and the x offsets of the span's ends. It then picks a
 * lazily built SpanBounds, type 1 for one line and type 0 for several, and wraps the display
 * metrics, span fields b and c, the canvas and the resolver in a c_2. A multi-line span becomes
 * one rectangle per line. A single-line span becomes one rectangle.
 */
package text

import Z5.c_2
import android.graphics.Canvas
import android.text.Layout
import android.text.Spanned
import android.view.View
import com.yandex.div.core.util.text.DivBackgroundSpan
import hf.h_2

class BackgroundSpanDrawer(
    val view: View,
    val resolver: h_2,
) {
    /**
     * Each entry is located in the text given to draw through getSpanStart and getSpanEnd, and
     * entries are drawn in list order.
     */
    val spans = ArrayList<DivBackgroundSpan>()
    /**
     * Both objects are built only on first use, through SpanBoundsFactory, and then reused for
     * every later span and draw call.
     */
    val singleLineBounds: Lazy<SpanBounds> = lazy(SpanBoundsFactory(this, 1))
    val multiLineBounds: Lazy<SpanBounds> = lazy(SpanBoundsFactory(this, 0))

    fun draw(canvas: Canvas, text: Spanned, layout: Layout) {
        for (span in spans) {
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            val startLine = layout.getLineForOffset(spanStart)
            val endLine = layout.getLineForOffset(spanEnd)
            val left = layout.getPrimaryHorizontal(spanStart).toInt()
            // These x positions are truncated to Int, and right can be smaller than left, for
            // example in right-to-left text.
            val right = layout.getPrimaryHorizontal(spanEnd).toInt()
            val bounds = if (startLine == endLine) singleLineBounds.value else multiLineBounds.value
            val displayMetrics = bounds.view.resources.displayMetrics
            val gesturePath = c_2(displayMetrics, span.b, span.c, canvas, bounds.resolver)
            // radii may be null, and then every rectangle in the multi-line branch gets an
            // all-zero radii array.
            val radii = gesturePath.g as FloatArray?
            if (bounds.type == 0) {
                // The first line runs from the span start to the paragraph's trailing edge: the
                // line's left edge for right-to-left text, otherwise its right edge.
                val spanDirection = layout.getParagraphDirection(startLine)
                val lineEnd =
                    if (spanDirection == Layout.DIR_RIGHT_TO_LEFT) layout.getLineLeft(startLine)
                        .toInt() else layout.getLineRight(startLine).toInt()
                val bottomStart = SpanBounds.getSpanBottom(layout, startLine)
                val topStart = SpanBounds.getSpanTop(layout, startLine)
                // Only the outer corners of the first and last lines are rounded.
                gesturePath.c(
                    if (radii != null) floatArrayOf(radii[0], radii[1], 0f, 0f, 0f, 0f, radii[6], radii[7])
                    else FloatArray(8),
                    left.toFloat(),
                    topStart.toFloat(),
                    lineEnd.toFloat(),
                    bottomStart.toFloat()
                )
                // Middle lines cover their whole line width with square corners, and the loop runs
                // zero times when the span covers just two lines.
                for (i in startLine + 1 until endLine) {
                    val top = SpanBounds.getSpanTop(layout, i)
                    val bottom = SpanBounds.getSpanBottom(layout, i)
                    val leftLine = layout.getLineLeft(i).toInt()
                    val rightLine = layout.getLineRight(i).toInt()
                    gesturePath.c(
                        FloatArray(8),
                        leftLine.toFloat(),
                        top.toFloat(),
                        rightLine.toFloat(),
                        bottom.toFloat()
                    )
                }
                // The last line runs from its leading edge to the span's end offset: the right
                // edge for right-to-left text, otherwise the left edge.
                val lineStart =
                    if (spanDirection == Layout.DIR_RIGHT_TO_LEFT) layout.getLineRight(endLine)
                        .toInt() else layout.getLineLeft(endLine).toInt()
                val bottomEnd = SpanBounds.getSpanBottom(layout, endLine)
                val topEnd = SpanBounds.getSpanTop(layout, endLine)
                gesturePath.c(
                    if (radii != null) floatArrayOf(0f, 0f, radii[2], radii[3], radii[4], radii[5], 0f, 0f)
                    else FloatArray(8),
                    lineStart.toFloat(),
                    topEnd.toFloat(),
                    right.toFloat(),
                    bottomEnd.toFloat()
                )
            } else {
                // Ordering the ends keeps the rectangle's width positive, so left 120 and right 40
                // give a range of 40..120.
                val range =
                    minOf(left, right)..maxOf(left, right)
                val top = SpanBounds.getSpanTop(layout, startLine)
                val bottom = SpanBounds.getSpanBottom(layout, startLine)
                // The whole radii array, which may be null, is passed unchanged to c for the one
                // rectangle.
                gesturePath.c(
                    radii,
                    range.first.toFloat(),
                    top.toFloat(),
                    range.last.toFloat(),
                    bottom.toFloat()
                )
            }
        }
    }
}
