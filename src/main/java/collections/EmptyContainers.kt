/*
 * Holds one shared empty list, exposed to Java as a static field.
 */
package collections

object EmptyContainers {
    @JvmField
    val NONE: List<Nothing> = emptyList()
}
