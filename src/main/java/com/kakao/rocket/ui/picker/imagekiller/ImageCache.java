/*
 * Keeps one LRU memory cache of RecyclingBitmapDrawable per CacheKind in a static, lock-guarded
 * SparseArray. Each cache is sized in kilobytes as a fraction of the heap still free when it is
 * measured. getImageCache looks up or creates the cache for a kind. clearCache empties a cache and
 * flags it, so the next getImageCache call re-measures free memory and resizes it, or returns null
 * when the new size is zero. Entries are weighed by bitmap bytes in KB, and each drawable's cached
 * flag is set on insert and cleared whenever LruCache drops it.
 */
package com.kakao.rocket.ui.picker.imagekiller;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;

import androidx.collection.LruCache;

import com.kakao.rocket.widget.imageview.RecyclingBitmapDrawable;

import java.util.Locale;

public class ImageCache {
    /**
     * Fallback size in KB, kept only when setMemCacheSizePercent is never called on the params.
     */
    private static final int DEFAULT_MEM_CACHE_SIZE = 2048;

    /**
     * Keyed by CacheKind id; every read or write of it happens while holding its own monitor.
     */
    private static final SparseArray<ImageCache> imageCaches = new SparseArray<>();

    private ImageCacheParams mCacheParams;
    private LruCache<String, RecyclingBitmapDrawable> mMemoryCache;
    /**
     * Written by clearCache and read and reset in getImageCache, possibly from different threads,
     * hence volatile.
     */
    private volatile boolean mNeedResizing;

    /**
     * Each kind pairs a unique SparseArray key with the fraction of free heap its cache may take;
     * all fractions listed fall inside the 0.05 to 0.8 range checked by setMemCacheSizePercent.
     */
    public enum CacheKind {
        Profile(0, 0.1f),
        Gallery(1, 0.1f),
        DigitalItem(2, 0.1f),
        ProfileFeed(3, 0.05f),
        Thumbnail(4, 0.1f),
        GalleryThumbnail(5, 0.1f);

        private final int id;
        private final float capacity;

        CacheKind(int id, float capacity) {
            this.id = id;
            this.capacity = capacity;
        }

        static int getId(final CacheKind cacheKind) {
            return cacheKind.id;
        }

        static float getCapacity(final CacheKind cacheKind) {
            return cacheKind.capacity;
        }
    }

    public static class ImageCacheParams {
        private int memCacheSize = DEFAULT_MEM_CACHE_SIZE;
        private CacheKind cacheKind;

        static CacheKind getCacheKind(final ImageCacheParams cacheParams) {
            return cacheParams.cacheKind;
        }

        static int getMemCacheSize(final ImageCacheParams cacheParams) {
            return cacheParams.memCacheSize;
        }

        /**
         * Sets the memory cache size based on a percentage of the currently available VM memory.
         */
        public void setMemCacheSizePercent(final CacheKind cacheKind) {
            this.cacheKind = cacheKind;
            // The kind is stored before the range check, so a rejected kind still stays recorded
            // in these params.
            if (CacheKind.getCapacity(cacheKind) < 0.05f || CacheKind.getCapacity(cacheKind) > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.05 and 0.8 (inclusive)");
            }
            // Zero means free heap times the fraction rounded to under 1 KB; one garbage
            // collection and a single retry follow, and a size still zero is left for the caller
            // to treat as no memory.
            this.memCacheSize = calculateMemCacheSize(cacheKind);
            if (this.memCacheSize == 0) {
                System.gc();
                this.memCacheSize = calculateMemCacheSize(cacheKind);
            }
        }

        private int calculateMemCacheSize(CacheKind cacheKind) {
            // Free heap counts room the heap can still grow into up to maxMemory, not only
            // freeMemory().
            final long reallyUsedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            final long availableMemory = Runtime.getRuntime().maxMemory() - reallyUsedMemory;

            // Result is in KB, matching sizeOf. Example: maxMemory 256 MB with 56 MB used leaves
            // 209,715,200 bytes; times 0.1 and divided by 1024 gives 20,480 KB.
            return Math.round(availableMemory * CacheKind.getCapacity(cacheKind) / 1024.0f);
        }
    }

    private ImageCache(ImageCacheParams cacheParams) {
        init(cacheParams);
    }

    /**
     * Example: "a.jpg", 100, 200 gives "a.jpg_100_200"; Locale.US keeps the digits ASCII whatever
     * the device locale.
     */
    public static String getCacheKey(String string, int width, int height) {
        return String.format(Locale.US, "%s_%d_%d", string, width, height);
    }

    /**
     * Find and return the existing ImageCache for the given kind; if none exists a new one is
     * created and stored.
     *
     * @param cacheKind The cache kind that you want to get.
     * @return An existing ImageCache object or a new one, or null if no memory is available for it
     */
    public static ImageCache getImageCache(CacheKind cacheKind) {
        ImageCacheParams cacheParams = null;
        synchronized (imageCaches) {
            final ImageCache imageCache = imageCaches.get(CacheKind.getId(cacheKind));
            if (null != imageCache) {
                // A cache emptied by clearCache is re-measured before reuse; when the new size is
                // zero the cache stays flagged and the caller gets null.
                if (imageCache.mNeedResizing) {
                    cacheParams = new ImageCacheParams();
                    cacheParams.setMemCacheSizePercent(cacheKind);
                    if (ImageCacheParams.getMemCacheSize(cacheParams) != 0) {// 원래는 있는 값인데 free memory가 갑자기 부족할 수 있으므로 resizing작업 한번 실행한다.
                        imageCache.setParams(cacheParams);
                        imageCache.mNeedResizing = false;
                        return imageCache;
                    }
                    return null;
                } else
                    return imageCache;
            }
        }
        cacheParams = new ImageCacheParams();
        cacheParams.setMemCacheSizePercent(cacheKind);
        // No memory for this kind means no cache is created or stored; callers must handle null.
        if (ImageCacheParams.getMemCacheSize(cacheParams) == 0)
            return null;
        ImageCache imageCache = new ImageCache(cacheParams);
        synchronized (imageCaches) {
            imageCaches.put(CacheKind.getId(cacheKind), imageCache);
        }
        return imageCache;
    }

    public static void clearAllCaches() {

        synchronized (imageCaches) {
            for (int i = 0; i < imageCaches.size(); i++) {
                ImageCache imageCache = imageCaches.get(imageCaches.keyAt(i));
                imageCache.clearCache();
            }
        }

    }

    public static void clearGalleryCaches() {
        // getImageCache creates a missing cache, or resizes a flagged one, before it is cleared
        // here.
        final ImageCache galleryImageCache = getImageCache(CacheKind.Gallery);
        if (null != galleryImageCache)
            galleryImageCache.clearCache();

        final ImageCache galleryThumbImageCache = getImageCache(CacheKind.GalleryThumbnail);
        if (null != galleryThumbImageCache)
            galleryThumbImageCache.clearCache();
    }

    public static String getSummary() {
        final StringBuilder sb = new StringBuilder();
        synchronized (imageCaches) {
            for (int i = 0; i < imageCaches.size(); i++) {
                ImageCache imageCacher = imageCaches.get(imageCaches.keyAt(i));
                final String cacheKindStr = String.valueOf(ImageCacheParams.getCacheKind(imageCaches.valueAt(i).mCacheParams));
                // size() and maxSize() are in sizeOf units, which are KB here.
                final String cacheSizeInKB = Integer.toString(imageCacher.mMemoryCache.size());
                final String maxSizeInKB = Integer.toString(imageCacher.mMemoryCache.maxSize());
                sb.append(cacheKindStr + ": " + cacheSizeInKB + "/" + maxSizeInKB + " KB\n");
            }
        }

        return sb.toString();
    }

    /**
     * The LruCache budget is the KB size from the params; its overrides weigh entries in KB and
     * clear each drawable's cached flag when it leaves.
     */
    private void init(ImageCacheParams cacheParams) {
        mCacheParams = cacheParams;
        // Set up memory cache
        mMemoryCache = new LruCache<String, RecyclingBitmapDrawable>(ImageCacheParams.getMemCacheSize(mCacheParams)) {
            /**
             * Notify the removed entry that is no longer being cached.
             */
            @Override
            protected void entryRemoved(boolean evicted, String key, RecyclingBitmapDrawable oldValue, RecyclingBitmapDrawable newValue) {
                // The removed entry is a recycling drawable, so notify it
                // that it has been removed from the memory cache.
                oldValue.setIsCached(false);
            }

            /**
             * Measure item size in kilobytes rather than units which is more practical for a
             * bitmap cache
             */
            @Override
            protected int sizeOf(String key, RecyclingBitmapDrawable bitmapDrawable) {
                // Integer division floors to whole KB, and anything under 1 KB counts as 1, e.g.
                // 700 bytes gives 1 and 5,000 bytes gives 4.
                int bitmapSize = getDrawableByteCount(bitmapDrawable) / 1024;
                return bitmapSize == 0 ? 1 : bitmapSize;
            }
        };

    }

    /**
     * LruCache.resize evicts least recently used entries until the content fits the new maximum.
     */
    private void setParams(ImageCacheParams cacheParams) {
        mCacheParams = cacheParams;
        // Resize memory cache
        mMemoryCache.resize(ImageCacheParams.getMemCacheSize(mCacheParams));
    }

    public void addBitmapToCache(String key, RecyclingBitmapDrawable value) {
        if (key == null || value == null)
            return;

        // Add to memory cache
        if (mMemoryCache != null) {
            // If the key already held a drawable, LruCache calls entryRemoved on the replaced one,
            // clearing its flag.
            value.setIsCached(true);
            mMemoryCache.put(key, value);
        }
    }

    public void clearCache() {
        if (null != mMemoryCache) {
            // evictAll runs entryRemoved for every entry; the flag then makes the next
            // getImageCache re-measure free memory.
            mMemoryCache.evictAll();
            mNeedResizing = true;
        }
    }

    public RecyclingBitmapDrawable getBitmapFromMemCache(String key) {
        RecyclingBitmapDrawable drawable = null;

        // Check memory cache

        if (mMemoryCache != null) {
            drawable = mMemoryCache.get(key);
        }

        // A drawable whose addReference() returns false is treated as a miss, the same as an
        // absent key.
        if (null != drawable && drawable.addReference())
            return drawable;
        else
            return null;
    }

    public void removeBitmapFromCache(String key) {
        // LruCache.remove also triggers entryRemoved, clearing the drawable's cached flag.
        mMemoryCache.remove(key);
    }

    static int getDrawableByteCount(final BitmapDrawable drawable) {
        return getBitmapSize(drawable);
    }

    /**
     * Calculate how much memory the Bitmap is using.
     */
    private static int getBitmapSize(final BitmapDrawable drawable) {
        final Bitmap bitmap = drawable.getBitmap();

        // For example, a 100x100 ARGB_8888 bitmap counts 40,000 bytes.
        return bitmap.getByteCount();
    }

}
