package settings

import options.IndicatorOptions

/** Stand-in for a page indicator library part (see e6.a_2): the options and their helpers. */
class IndicatorSettings {
    var options: Any? = null
    var renderer: Any? = null
    var measurer: Any? = null

    fun indicatorOptions(): IndicatorOptions = options as IndicatorOptions
}
