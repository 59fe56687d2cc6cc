package measure

/** Stand-in for a page indicator library part (see e6.a_2): its measuring. */
class IndicatorMeasurer(val kind: Int)
