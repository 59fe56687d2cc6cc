/*
 * Forwards to androidx.core.os.bundleOf, spreading the key-value pairs into one Bundle.
 */
package ktx

fun bundleOf(vararg pairs: Pair<String, Any?>) = androidx.core.os.bundleOf(*pairs)
