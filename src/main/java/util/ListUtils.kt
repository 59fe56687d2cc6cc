package util

/** List helpers of the adapters. */
object ListUtils {

    /** The error for an element that should not be there. */
    @JvmStatic
    fun unexpectedElement(elements: Iterator<*>): Throwable =
        IllegalStateException("Unexpected element: ${elements.next()}")
}
