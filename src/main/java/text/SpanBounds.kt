/*
 * Holds the view, resolver and type for a BackgroundSpanDrawer and computes the top and bottom of
 * a text line. The padding and extra line spacing are trimmed off, so backgrounds fit the glyph
 * area and not the gaps between lines.
 */
package text

import android.text.Layout
import android.view.View
import hf.h_2

class SpanBounds(
    val view: View,
    val resolver: h_2,
    val type: Int,
) {
    companion object {
        fun getSpanTop(layout: Layout, line: Int): Int {
            var lineTop = layout.getLineTop(line)
            if (line == 0) {
                lineTop -= layout.topPadding
            }
            return lineTop
        }

        fun getSpanBottom(layout: Layout, line: Int): Int {
            var lineBottom = layout.getLineBottom(line)
            val lastLine = line == layout.lineCount - 1
            run {
                val lineSpacingExtra = layout.spacingAdd
                val lineSpacingMultiplier = layout.spacingMultiplier
                // Spacing is removed from every line but the last one, because no spacing follows
                // it.
                if ((lineSpacingExtra != 0f || lineSpacingMultiplier != 1f) && !lastLine) {
                    val multiLineSpacingExtra =
                        if (lineSpacingMultiplier.compareTo(1f) != 0) {
                            val lineHeight = layout.getLineTop(line + 1) - layout.getLineTop(line)
                            lineHeight - (lineHeight - lineSpacingExtra) / lineSpacingMultiplier
                        } else {
                            lineSpacingExtra
                        }
                    lineBottom = (lineBottom - multiLineSpacingExtra).toInt()
                }
                // Only the last line has the bottom padding taken off.
                if (line == layout.lineCount - 1) {
                    lineBottom -= layout.bottomPadding
                }
                return lineBottom
            }
        }
    }
}
