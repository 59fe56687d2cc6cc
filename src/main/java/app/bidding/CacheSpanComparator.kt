/*
 * Orders cache spans from least to most recently touched.
 */
package app.bidding

import com.google.android.exoplayer2.upstream.cache.CacheSpan

object CacheSpanComparator : Comparator<CacheSpan> {
    override fun compare(a: CacheSpan, b: CacheSpan): Int {
        // Equal touch times fall back to CacheSpan.compareTo, so tied spans still get a consistent
        // order.
        if ((a.lastTouchTimestamp - b.lastTouchTimestamp) == 0L) return a.compareTo(b);
        else return if(a.lastTouchTimestamp < b.lastTouchTimestamp) -1 else 1
    }
}
