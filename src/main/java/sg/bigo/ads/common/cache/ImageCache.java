/*
 * Image cache singleton with the same shape as the icon cache, but it stores bitmaps in the shared
 * BitmapCacheManager's imageCache and builds paths under the image directory. The holder class
 * creates the single instance once, when it is first initialized. put, get, remove and clear keep
 * no local state and only forward to that shared map. Its size limit comes straight from the
 * spec's capacity, with no zero check.
 */
package sg.bigo.ads.common.cache;

import util.ListUtils;

import java.io.File;

import sg.bigo.ads.common.BitmapCache;
import sg.bigo.ads.common.StorageDirs;
import sg.bigo.ads.common.cache.config.CacheSpec;
import sg.bigo.ads.common.log.AdLogger;

public final class ImageCache extends BaseCache {

    public static final class ImageCacheHolder {
        private static final ImageCache instance = new ImageCache((byte) 0);

        public static ImageCache getInstance() {
            return instance;
        }
    }

    /**
     * The byte argument is ignored; it only exposes the private constructor to the holder.
     */
    public ImageCache(byte marker) {
        this();
    }

    private ImageCache() {
        spec = new CacheSpec();
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final String getName() {
        return "ImageLoader";
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final String getDirectory() {
        return StorageDirs.getImageDirectory();
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final int getMaxSize() {
        // Unlike the icon cache, a zero value is passed through here unchanged.
        return this.spec.getCapacity();
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final String getFilePath(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(StorageDirs.getImageDirectory());
        // Combines the image directory, File.separator and the key through ListUtils.join.
        return ListUtils.join(sb, File.separator, str);
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final void put(String str, BitmapCache bitmapCache) {
        BitmapCacheManager manager = BitmapCacheManager.BitmapCacheHolder.getInstance();
        // Bitmaps that are already recycled are skipped, with no store and no log line.
        if (!bitmapCache.bitmap.isRecycled()) {
            manager.imageCache.put(str, bitmapCache);
            // The figure is the manager's capacity minus the imageCache size, for example 30 − 12
            // = 18.
            AdLogger.log(0, 3, "BitmapCacheManager", "The left cache size: " + (manager.capacity - manager.imageCache.size()));
        }
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final BitmapCache get(String str) {
        return BitmapCacheManager.BitmapCacheHolder.getInstance().imageCache.get(str);
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final void remove(String str) {
        BitmapCacheManager.BitmapCacheHolder.getInstance().imageCache.remove(str);
    }

    @Override // sg.bigo.ads.common.cache.BaseCache
    public final void clear() {
        // Clears the imageCache shared through the manager, affecting every user of it.
        BitmapCacheManager.BitmapCacheHolder.getInstance().imageCache.evictAll();
    }
}
