/*
 * Wraps an array as a list backed by that same array.
 */
package arrays

object ArrayUtils {
    fun <T> asList(items: Array<T>): List<T> = items.asList()
}
