package Fg

/** The stdlib's Array.asList under the short name the media choice's adapter calls. */
object i {
    @JvmStatic
    fun <T> U(elements: Array<out T>): List<T> = elements.asList()
}
