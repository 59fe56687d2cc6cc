/*
 * Each one-letter method forwards to exactly one LongSparseArray call, so all storage, growth and
 * lookup come from the library.
 */
package s;

import androidx.collection.LongSparseArray;

/** androidx LongSparseArray under the short names the relation loaders use. */
public class h_2<E> extends LongSparseArray<E> {

    public h_2() {
        super();
    }

    public h_2(int capacity) {
        super(capacity);
    }

    public final boolean m() {
        return isEmpty();
    }

    public final int r() {
        return size();
    }

    /**
     * Indexes run from 0 to r() minus one, in ascending key order.
     */
    public final long n(int index) {
        return keyAt(index);
    }

    public final void o(long key, E value) {
        put(key, value);
    }

    public final void p(LongSparseArray<? extends E> other) {
        putAll(other);
    }

    public final boolean j(long key) {
        return containsKey(key);
    }

    /**
     * A missing key gives the fallback rather than null.
     */
    public final E l(long key, E fallback) {
        return get(key, fallback);
    }
}
