package animation

/** Stand-in for a page indicator library part (see e6.a_2): its animation, which it does not run. */
class IndicatorAnimation {
    var controller: Any? = null
    var listener: Any? = null
    var options: Any? = null
}
