/*
 * A process-wide in-memory bitmap cache keyed by string, evicting least recently used entries when
 * full.
 */
package com.jaltevan.xuanhuangyuedu.utils.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps kept in memory, up to an eighth of the heap.
 */
public class BitmapCache {
    private static BitmapCache bitmapCache;
    /**
     * Both the limit and sizeOf are in bytes: with a 256 MB heap limit the cache holds up to 32 MB
     * of bitmap pixels.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Measured by each bitmap's pixel bytes, so one large bitmap can push out many small
            // ones.
            return bitmap.getByteCount();
        }
    };

    /**
     * Synchronized so two threads asking at once still share one instance.
     */
    public static synchronized BitmapCache getInstance() {
        if (bitmapCache == null) {
            bitmapCache = new BitmapCache();
        }
        return bitmapCache;
    }

    public Bitmap getBitmapFromCache(String key) {
        // Returns null for a key never added or already evicted.
        return cache.get(key);
    }

    public void addBitmapToCache(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
