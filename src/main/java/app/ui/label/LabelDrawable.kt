/*
 * Draws one line of label text centred in its bounds and shifted by the config offsets.
 * LabelTextState supplies the paint and measurements, and nothing is drawn while its text is null.
 */
package app.ui.label

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import label.LabelConfig
import kotlin.math.abs

class LabelDrawable(
    internal val config: LabelConfig
) : Drawable() {

    private val textState = LabelTextState(config)
    private val bounds = RectF()

    override fun draw(canvas: Canvas) {
        // Bounds are copied into the RectF on each draw, so getIntrinsicWidth reflects the last
        // drawn bounds and equals only abs(offsetX) before the first draw.
        bounds.set(getBounds())
        val centerWidth = bounds.centerX()
        val centerHeight = bounds.centerY()

        textState.text?.let { text ->
            canvas.drawText(
                text,
                centerWidth - textState.halfTextWidth + textState.config.offsetX,
                centerHeight + textState.baselineOffset + textState.config.offsetY,
                textState.paint
            )
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getIntrinsicWidth(): Int =
        (bounds.width() + abs(config.offsetX)).toInt()

    override fun getIntrinsicHeight(): Int =
        (config.textSize + abs(config.offsetY)).toInt()
}
