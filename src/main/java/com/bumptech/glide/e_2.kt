package com.bumptech.glide

import app.livedata.ValueEmitter
import link.UrlType
import parser.UrlParser

/** The app's helper under this name. */
object e_2 {

    /** Fires an event that carries nothing. */
    @JvmStatic
    fun g(event: ValueEmitter<in Unit>) = event.emit(Unit)

    /** Hands back the value, or throws with the message when it is null. */
    @JvmStatic
    fun <T> o(value: T?, message: Any): T = value ?: throw NullPointerException(message.toString())

    /** Throws with the message unless the condition holds. */
    @JvmStatic
    fun h(message: Any, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message.toString())
    }

    /** Throws with the formatted message unless the condition holds. */
    @JvmStatic
    fun u(condition: Boolean, format: String, argument: Any?) {
        if (!condition) throw IllegalArgumentException(String.format(format, argument))
    }

    /** The service link in the text, without query and fragment. */
    @JvmStatic
    fun n(text: String): String? = UrlParser.clean(text)?.let { UrlParser.extract(it) }

    /** What the link points at. */
    @JvmStatic
    fun t(url: String?): UrlType = UrlParser.type(url)
}
