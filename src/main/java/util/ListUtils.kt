package util

import app.bindingitem.BindingItem

/** List helpers of the adapters. */
object ListUtils {

    /** The error for an element that should not be there. */
    @JvmStatic
    fun unexpectedElement(elements: Iterator<*>): Throwable =
        IllegalStateException("Unexpected element: ${elements.next()}")

    /**
     * The row of an item kind for the model. The kinds' list is not used; name is the parameter
     * name it had in the item kind's lambda.
     */
    @JvmStatic
    fun matches(configs: List<*>, name: String, model: Any?): BindingItem =
        BindingItem().also { it.model = model }

    /** Appends the last value and the closing character of a toString. */
    @JvmStatic
    fun appendEnd(builder: StringBuilder, value: Int, end: Char): String =
        builder.append(value).append(end).toString()
}
