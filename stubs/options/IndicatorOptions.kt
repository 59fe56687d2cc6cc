/*
 * Plain mutable dot-indicator settings with defaults, plus orientation and right-to-left enums.
 */
package options

import types.IndicatorAnimationType

/** Stand-in for a page indicator library part (see e6.a_2): how the dots look and behave. */
class IndicatorOptions {
    var viewPagerId = -1
    var autoVisibility = true
    var dynamicCount = false
    var count = 3
    var selectedPosition = 0
    var selectingPosition = 0
    var lastSelectedPosition = 0
    var unselectedColor = 0
    var selectedColor = 0
    var animationDuration = 350L
    var interactiveAnimation = false
    var animationType = IndicatorAnimationType.NONE
    var rtlMode = RtlBehavior.Off
    var fadeOnIdle = false
    var idleDuration = 3000L
    var radius = 0
    var orientation = IndicatorOrientation.HORIZONTAL
    var padding = 0
    var scaleFactor = 0.7f
    var stroke = 0
    var paddingLeft = 0
    var paddingTop = 0
    var paddingRight = 0
    var paddingBottom = 0

    fun currentAnimationType() = animationType
}

enum class IndicatorOrientation { HORIZONTAL, VERTICAL }

enum class RtlBehavior { On, Off, Auto }
