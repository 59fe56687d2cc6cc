/*
 * Map from Option to chosen value that also serves as a cache key. updateDiskCacheKey walks the
 * entries in index order and lets each option's updater feed its key bytes and value into the
 * digest. equals and hashCode delegate to the map, so two instances holding the same entries
 * compare equal.
 */
package load;

import cache.CachedHashArrayMap;

import collection.IndexedArrayMap;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    public final CachedHashArrayMap values = new CachedHashArrayMap();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int index = 0;
        while (true) {
            IndexedArrayMap map = this.values;
            // Entries are visited in map index order, so the digest follows that order.
            if (index < map.size) {
                Option option = (Option) map.keyAt(index);
                Object value = this.values.valueAt(index);
                DigestUpdater digestUpdater = option.updater;
                // The key is encoded once with CacheKey.CHARSET and kept on the Option, so later
                // digests reuse the bytes.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
                }
                digestUpdater.update(option.keyBytes, value, messageDigest);
                index++;
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Options)) {
            return false;
        }
        return this.values.equals(((Options) obj).values);
    }

    public final Object getOptionValue(Option option) {
        IndexedArrayMap map = this.values;
        // A set option returns its stored value even when that value is null; only an absent
        // option falls back to its default value.
        return map.containsKey(option) ? map.getOrDefault(option, null) : option.value;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
