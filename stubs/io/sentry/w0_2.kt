package io.sentry

/** Stand-in for a page indicator library part (see e6.a_2): its renderer, holding the painters and options. */
class w0_2(val kind: Int) {
    var c: Any? = null
    var d: Any? = null
}
