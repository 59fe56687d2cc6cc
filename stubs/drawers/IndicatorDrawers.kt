package drawers

/** Stand-in for a page indicator library part (see e6.a_2): a painter for each animation. */
class IndicatorDrawers {
    var basic: Any? = null
    var color: Any? = null
    var scale: Any? = null
    var worm: Any? = null
    var slide: Any? = null
    var fill: Any? = null
    var thinWorm: Any? = null
    var drop: Any? = null
    var swap: Any? = null
    var scaleDown: Any? = null
}
