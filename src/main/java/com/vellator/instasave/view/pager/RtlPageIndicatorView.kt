/*
 * Builds a page indicator view from XML attributes. The constructor wires an animator holder,
 * settings, a renderer with one painter per animation type, a measurer and an animation into one
 * pipeline. The same options object is handed to the settings, the renderer and every painter. It
 * then reads the styled attributes, clamps them into range and writes them into those options,
 * copies the view's padding in as well, and mirrors the view when the layout turns right to left.
 */
package com.vellator.instasave.view.pager

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import animation.IndicatorAnimation
import com.vellator.instasave.R
import dimens.Dimensions
import drawers.IndicatorDrawers
import e6.a_2
import holders.ViewHolderFactory
import io.sentry.w0_2
import managers.IndicatorAnimatorHolder
import measure.IndicatorMeasurer
import options.IndicatorOptions
import options.IndicatorOrientation
import options.RtlBehavior
import painters.OutlinePainter
import painters.PaintHolder
import painters.ThinWormPainter
import settings.IndicatorSettings
import types.IndicatorAnimationType

class RtlPageIndicatorView(
    context: Context,
    attrs: AttributeSet?
) : a_2(context, attrs, 0) {

    init {
        // The runnable animates the view's alpha to zero, fading it out.
        g = Runnable { animate().alpha(0f) }
        // A generated id is used when the layout gives none.
        if (id == View.NO_ID) {
            id = View.generateViewId()
        }

        // Drawing and animation pipeline of the indicator
        val manager = IndicatorAnimatorHolder(29, false)
        manager.listener = this
        val settings = IndicatorSettings()
        val options = IndicatorOptions()
        settings.options = options
        val renderer = w0_2(0)
        renderer.d = options
        val drawers = IndicatorDrawers()
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        val basic = OutlinePainter(paint as Any, options as Any)
        val strokePaint = Paint()
        basic.strokePaint = strokePaint
        val style = Paint.Style.STROKE
        strokePaint.style = style
        strokePaint.isAntiAlias = true
        // Takes options.stroke as it stands at construction, before the attributes below are
        // applied.
        strokePaint.strokeWidth = options.stroke.toFloat()
        drawers.basic = basic
        drawers.color = PaintHolder(paint, options)
        drawers.scale = PaintHolder(paint, options)
        drawers.worm = OutlinePainter(paint, options)
        drawers.slide = PaintHolder(paint, options)
        // The fill painter gets its own stroke paint; its width is not set here.
        val fill = OutlinePainter(paint as Any, options as Any)
        val fillStrokePaint = Paint()
        fill.strokePaint = fillStrokePaint
        fillStrokePaint.style = style
        fillStrokePaint.isAntiAlias = true
        drawers.fill = fill
        drawers.thinWorm = ThinWormPainter(paint, options)
        drawers.drop = PaintHolder(paint, options)
        drawers.swap = PaintHolder(paint, options)
        drawers.scaleDown = PaintHolder(paint, options)
        renderer.c = drawers
        settings.renderer = renderer
        settings.measurer = IndicatorMeasurer(12)
        // Reads the options back from the settings as the object to configure below.
        val indicator = settings.options as IndicatorOptions
        manager.settings = settings
        val animationOptions = settings.indicatorOptions()
        val animationHolder = ViewHolderFactory<IndicatorAnimation>()
        val animation = IndicatorAnimation()
        val valueController = com.bumptech.glide.i(0)
        valueController.j = manager
        animation.controller = valueController
        // The manager receives both the value controller and the animation callbacks.
        animation.listener = manager
        animation.options = animationOptions
        animationHolder.value = animation
        manager.animationHolder = animationHolder
        b = manager

        // Styled attributes, with their ranges clamped
        val array = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView, 0, 0)
        // Indices are positions in R.styleable.PageIndicatorView; -1 means no view pager reference
        // was given.
        val resourceId = array.getResourceId(17, -1)
        val autoVisibility = array.getBoolean(2, true)
        val dynamicCount = array.getBoolean(4, false)
        // Defaults to three dots unless the count attribute is present; -1 marks it as absent.
        var count = 3
        val countAttr = array.getInt(3, -1)
        if (countAttr != -1) {
            count = countAttr
        }
        // Clamped to the range 0 to count-1, so with count 3 a value of 5 becomes 2; when count is
        // 0 only negative values are corrected.
        var selected = array.getInt(13, 0)
        if (selected < 0) {
            selected = 0
        } else if (count > 0 && selected > count - 1) {
            selected = count - 1
        }
        indicator.viewPagerId = resourceId
        indicator.autoVisibility = autoVisibility
        indicator.dynamicCount = dynamicCount
        indicator.count = count
        indicator.selectedPosition = selected
        indicator.selectingPosition = selected
        indicator.lastSelectedPosition = selected
        // Defaults are a translucent white for unselected dots and opaque white for the selected
        // one.
        val unselectedColor = array.getColor(16, Color.parseColor("#33ffffff"))
        val selectedColor = array.getColor(14, Color.parseColor("#ffffff"))
        indicator.unselectedColor = unselectedColor
        indicator.selectedColor = selectedColor
        val interactiveAnimation = array.getBoolean(7, false)
        // A negative duration is raised to 0.
        var animationDuration = array.getInt(0, 350).toLong()
        if (animationDuration < 0L) {
            animationDuration = 0L
        }
        val typeIndex = array.getInt(1, 0)
        val fillType = IndicatorAnimationType.FILL
        // Index 0, or any value outside 1 to 9, gives NONE.
        val animationType = when (typeIndex) {
            1 -> IndicatorAnimationType.COLOR
            2 -> IndicatorAnimationType.SCALE
            3 -> IndicatorAnimationType.WORM
            4 -> IndicatorAnimationType.SLIDE
            5 -> fillType
            6 -> IndicatorAnimationType.THIN_WORM
            7 -> IndicatorAnimationType.DROP
            8 -> IndicatorAnimationType.SWAP
            9 -> IndicatorAnimationType.SCALE_DOWN
            else -> IndicatorAnimationType.NONE
        }
        // 0 is On, 1 is Off and the default, and any other value is Auto.
        val rtlBehavior = when (array.getInt(11, 1)) {
            0 -> RtlBehavior.On
            1 -> RtlBehavior.Off
            else -> RtlBehavior.Auto
        }
        val fadeOnIdle = array.getBoolean(5, false)
        // The idle delay defaults to 3000 and is not clamped.
        val idleDuration = array.getInt(6, 3000).toLong()
        indicator.animationDuration = animationDuration
        indicator.interactiveAnimation = interactiveAnimation
        indicator.animationType = animationType
        indicator.rtlMode = rtlBehavior
        indicator.fadeOnIdle = fadeOnIdle
        indicator.idleDuration = idleDuration
        // 0 gives horizontal; any other value gives vertical.
        val orientation = if (array.getInt(8, 0) == 0) {
            IndicatorOrientation.HORIZONTAL
        } else {
            IndicatorOrientation.VERTICAL
        }
        // Radius defaults to 6dp and padding to 8dp; each is raised to 0 if negative.
        var radius = array.getDimension(10, Dimensions.dpToPx(6).toFloat()).toInt()
        if (radius < 0) {
            radius = 0
        }
        var padding = array.getDimension(9, Dimensions.dpToPx(8).toFloat()).toInt()
        if (padding < 0) {
            padding = 0
        }
        // Kept between 0.3 and 1.0, so 1.5 becomes 1.0 and 0.1 becomes 0.3.
        var scaleFactor = array.getFloat(12, 0.7f)
        if (scaleFactor < 0.3f) {
            scaleFactor = 0.3f
        } else if (scaleFactor > 1.0f) {
            scaleFactor = 1.0f
        }
        val strokeAttr = array.getDimension(15, Dimensions.dpToPx(1).toFloat()).toInt()
        // The stroke cannot exceed the radius: a radius of 4px with a stroke of 6px gives 4px.
        val stroke = if (strokeAttr > radius) radius else strokeAttr
        // The stroke is kept only when the options report FILL as the current animation type;
        // otherwise it is 0.
        val strokeWidth = if (indicator.currentAnimationType() == fillType) stroke else 0
        indicator.radius = radius
        indicator.orientation = orientation
        indicator.padding = padding
        indicator.scaleFactor = scaleFactor
        indicator.stroke = strokeWidth
        array.recycle()

        // The view's own padding goes into the options that the pipeline reads.
        val current = (b.settings as IndicatorSettings).indicatorOptions()
        current.paddingLeft = paddingLeft
        current.paddingTop = paddingTop
        current.paddingRight = paddingRight
        current.paddingBottom = paddingBottom
        f = current.interactiveAnimation
        if ((b.settings as IndicatorSettings).indicatorOptions().fadeOnIdle) {
            e()
        }
    }

    final override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        // 1 is View.LAYOUT_DIRECTION_RTL; turning 180 degrees about the Y axis mirrors the
        // drawing, and other directions leave the rotation unchanged.
        if (layoutDirection == 1) {
            rotationY = 180f
        }
    }
}
