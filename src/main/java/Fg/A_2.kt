package Fg

/** The stdlib's mapOf under the short name the feed's requests call. */
object A_2 {
    @JvmStatic
    fun <K, V> P(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
