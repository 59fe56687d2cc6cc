/*
 * Icon cache singleton that keeps decoded bitmaps in memory and names the on-disk icon directory
 * used for file paths. The memory side holds no entries of its own: put, get, remove and clear all
 * go to the iconCache of the shared BitmapCacheManager instance, so anything else using that
 * manager sees the same entries. The single instance is created when the holder class is first
 * initialized, which the JVM does once. getMaxSize turns a zero limit into an unbounded size.
 */
package sg.bigo.ads.common.cache;

import util.ListUtils;

import java.io.File;

import sg.bigo.ads.common.BitmapCache;
import sg.bigo.ads.common.StorageDirs;
import sg.bigo.ads.common.cache.config.CacheSpec;
import sg.bigo.ads.common.log.AdLogger;

public final class IconCache extends BaseCache {

    public static final class IconCacheHolder {
        /**
         * The byte constructor is used because the no-argument constructor is private.
         */
        private static final IconCache instance = new IconCache((byte) 0);
        public static IconCache getInstance() {
            return instance;
        }
    }

    /**
     * The byte argument is ignored; this constructor only gives the holder a way to reach the
     * private one.
     */
    public IconCache(byte marker) {
        this();
    }

    private IconCache() {
        spec = new CacheSpec();
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final String getName() {
        return "IconLoader";
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final String getDirectory() {
        return StorageDirs.getIconDirectory();
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final int getMaxSize() {
        CacheSpec cacheSpec = this.spec;
        // A limit of 0 means no cap: with limit 0 the result is Integer.MAX_VALUE, while with
        // limit 5 and maxSize 50 it is 50.
        if (cacheSpec.limit == 0) {
            return Integer.MAX_VALUE;
        }
        return cacheSpec.maxSize;
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final String getFilePath(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(StorageDirs.getIconDirectory());
        // The path is built from the icon directory, the platform separator and the key through
        // ListUtils.join.
        return ListUtils.join(sb, File.separator, str);
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final void put(String str, BitmapCache bitmapCache) {
        BitmapCacheManager manager = BitmapCacheManager.BitmapCacheHolder.getInstance();
        // A recycled bitmap is dropped: nothing is stored and nothing is logged.
        if (!bitmapCache.bitmap.isRecycled()) {
            manager.iconCache.put(str, bitmapCache);
            // The logged figure is the manager's capacity minus iconCache.size(), so capacity 20
            // with 5 stored gives 15.
            AdLogger.log(0, 3, "BitmapCacheManager", "The left cache size: " + (manager.capacity - manager.iconCache.size()));
        }
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final BitmapCache get(String str) {
        return BitmapCacheManager.BitmapCacheHolder.getInstance().iconCache.get(str);
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final void remove(String str) {
        BitmapCacheManager.BitmapCacheHolder.getInstance().iconCache.remove(str);
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final void clear() {
        // Evicts every entry from the shared iconCache, not only those put through this object.
        BitmapCacheManager.BitmapCacheHolder.getInstance().iconCache.evictAll();
    }
}
