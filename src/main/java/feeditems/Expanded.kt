/*
 * Feed group wrapping items of any type, with JVM wildcards suppressed on Any.
 */
package feeditems

data class Expanded constructor(
    val items: List<@JvmSuppressWildcards Any>
) : FeedGroup()
