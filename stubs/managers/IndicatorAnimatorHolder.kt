package managers

/** Stand-in for a page indicator library part (see e6.a_2): what the indicator is built of. */
class IndicatorAnimatorHolder(val kind: Int, val flag: Boolean) {
    var listener: Any? = null
    var settings: Any? = null
    var animationHolder: Any? = null
}
