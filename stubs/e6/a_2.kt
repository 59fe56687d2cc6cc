package e6

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import managers.IndicatorAnimatorHolder
import options.IndicatorOptions
import options.IndicatorOrientation
import settings.IndicatorSettings

/**
 * Stand-in for the page indicator library's view (PageIndicatorView), which no registry serves,
 * under the name the app's subclass extends. It draws one dot per page from the options its
 * settings hold, the selected one in the selected colour, and hides after the idle time when asked;
 * it does not animate.
 */
open class a_2(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {

    /** What runs when the idle time is over. */
    @JvmField
    var g: Runnable? = null

    lateinit var b: IndicatorAnimatorHolder

    /** Whether the dots follow the pager's scrolling. */
    @JvmField
    var f = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val options: IndicatorOptions? get() = if (::b.isInitialized) (b.settings as IndicatorSettings).indicatorOptions() else null

    fun setCount(count: Int) {
        val options = options ?: return
        options.count = count
        requestLayout()
        invalidate()
    }

    fun setSelection(position: Int) {
        val options = options ?: return
        options.selectedPosition = position.coerceIn(0, maxOf(0, options.count - 1))
        options.lastSelectedPosition = options.selectedPosition
        invalidate()
    }

    /** Starts the idle time over. */
    fun e() {
        removeCallbacks(g)
        postDelayed(g, options?.idleDuration ?: 0L)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val options = options ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val along = options.count * options.radius * 2 + maxOf(0, options.count - 1) * options.padding
        val across = options.radius * 2
        val horizontal = options.orientation == IndicatorOrientation.HORIZONTAL
        setMeasuredDimension(
            resolveSize((if (horizontal) along else across) + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((if (horizontal) across else along) + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        val options = options ?: return
        val step = options.radius * 2 + options.padding
        for (index in 0 until options.count) {
            paint.color = if (index == options.selectedPosition) options.selectedColor else options.unselectedColor
            val along = (paddingLeft + options.radius + index * step).toFloat()
            val across = (paddingTop + options.radius).toFloat()
            if (options.orientation == IndicatorOrientation.HORIZONTAL) {
                canvas.drawCircle(along, across, options.radius.toFloat(), paint)
            } else {
                canvas.drawCircle(across, along, options.radius.toFloat(), paint)
            }
        }
    }
}
