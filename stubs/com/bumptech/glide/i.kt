package com.bumptech.glide

/** Stand-in for a page indicator library part (see e6.a_2): its value controller. */
class i(val kind: Int) {
    var j: Any? = null
}
