package http.cache

import java.util.Comparator
import kotlin.math.min

// Orders strings while ignoring their first four characters; shorter strings sort first on a tie.
class PrefixSkippingComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        // The first four characters are never compared. For example, "aaaaB" sorts after "zzzzA".
        for (i in 4 until min(a.length, b.length)) {
            val delta = a[i].compareTo(b[i])
            if (delta != 0) return delta
        }
        return a.length.compareTo(b.length)
    }
}
