/*
 * Keeps decoded bitmaps in one process-wide cache under a memory budget, with sizes estimated at 4
 * bytes per pixel. Every public method is synchronized on the manager and hands off to a private
 * BitmapCache, which holds entries as soft references in an access-ordered map. It keeps running
 * byte totals, and it tracks unusually big bitmaps in a separate key set. After each put, the
 * cache either recomputes its budget from free heap or trims entries until it fits. Trimming
 * removes big bitmaps first whenever they take a large share of the bytes.
 */
package com.kakao.rocket.ui.picker.singleton;

import android.graphics.Bitmap;

import com.kakao.rocket.log.Logger;
import com.kakao.rocket.util.KStringUtils;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public class BitmapCacheManager {
    private static final String TAG = "BCM(BitmapCacheManager)";
    private static final long BYTES_PER_PIXEL = 4; // default ARGB_8888
    private final BitmapCache<String> bitmapCache = new BitmapCache<>();

    private BitmapCacheManager() {
    }

    /**
     * The holder class is only initialized on the first getInstance call, so the singleton is
     * created lazily and exactly once by JVM class initialization.
     */
    static class SingletonHolder {
        static final BitmapCacheManager instance = new BitmapCacheManager();
    }

    public static BitmapCacheManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Estimates bytes from dimensions rather than asking the bitmap, so a 1000 x 500 bitmap counts
     * as 1000 * 500 * 4 = 2,000,000 bytes whatever its real config; null counts as 0.
     */
    private static long sizeOf(Bitmap bmp) {
        if (bmp == null) {
            return 0;
        }
        return bmp.getWidth() * bmp.getHeight() * BYTES_PER_PIXEL;
    }

    static long sizeOfBitmap(Bitmap bmp) {
        return sizeOf(bmp);
    }

    public synchronized boolean containsKey(String key) {
        return bitmapCache.containsKey(key);
    }

    public synchronized void evictAll() {
        bitmapCache.cleanup();
    }

    public synchronized Bitmap get(String key) {
        return bitmapCache.get(key);
    }

    public synchronized long getCurrentTotalBytes() {
        return bitmapCache.getCurrentTotalBytes();
    }

    public synchronized void put(String key, Bitmap value) {
        bitmapCache.put(key, value);
    }

    public synchronized Bitmap remove(String key) {
        return bitmapCache.remove(key);
    }

    public synchronized void updateCacheCapacity() {
        bitmapCache.updateCacheCapacity();
    }

    /**
     * LRU-style cache that tracks bytes rather than item count and splits entries into normal and
     * large groups, where large is decided once at insertion.
     */
    private static class BitmapCache<K> {
        private static final int INITIAL_CAPACITY = 32; // default : 16
        private static final float LOAD_FACTOR = 0.75F; // default : 0.75F
        private static final float LARGE_BITMAP_RATIO = 0.3F; // large bitmap이 전체 사용량의 30%를 넘으면 large bitmap부터 정리
        private static final int LARGE_BITMAP_FACTOR = 5; // cache에 할당된 bytes / 할당된 item count를 기준으로 LARGE_BITMAP_FACTOR 배 이상의 size를 가진 큰 bitmap인 경우 별도의 영역에서 관리
        /**
         * With access order, iteration starts at the least recently read or written key, which is
         * what trimEldest evicts.
         */
        private final LinkedHashMap<K, CacheEntry> cacheMap = new LinkedHashMap<>(INITIAL_CAPACITY, LOAD_FACTOR, true); // accessOrder
        /**
         * Insertion-ordered, so trimLargeBitmap always drops the large key added earliest,
         * regardless of how recently it was read.
         */
        private final LinkedHashSet<K> largeBitmapKeySet = new LinkedHashSet<>();
        /**
         * Byte budget, written only by updateCacheCapacity; trim removes entries while
         * currentTotalBytes exceeds it.
         */
        private long mMaxBytes;
        private long currentTotalBytes;
        /**
         * Always the sum of sizes of entries flagged large, and never more than currentTotalBytes;
         * both counters change only through onAddEntry, onRemoveEntry and cleanup.
         */
        private long currentLargeBitmapBytes;

        /**
         * The bitmap is held softly, so the garbage collector may clear it while the entry and its
         * counted size stay in the map until get notices.
         */
        private class CacheEntry {
            private final K key;
            private final SoftReference<Bitmap> srBitmap;
            private final long bitmapSize;
            private final boolean isLarge;

            public CacheEntry(K key, Bitmap bitmap, boolean large) {
                this.key = key;
                srBitmap = new SoftReference<>(bitmap);
                // Size is fixed at creation, so onRemoveEntry subtracts exactly what onAddEntry
                // added, even after the soft reference has been cleared.
                this.bitmapSize = bitmap == null ? 0 : sizeOf(bitmap);
                isLarge = large;
            }

            public Bitmap getBitmap() {
                return srBitmap.get();
            }

            public K getKey() {
                return key;
            }

            public boolean isLarge() {
                return isLarge;
            }

            public long size() {
                return bitmapSize;
            }
        }

        /**
         * Sets an initial budget from current heap state; currentTotalBytes is still 0 here.
         */
        public BitmapCache() {
            updateCacheCapacity();
        }

        /**
         * Null is ignored so callers can pass the result of a map lookup without checking it.
         */
        private void onAddEntry(CacheEntry entry) {
            if (entry != null) {
                currentTotalBytes += entry.size();
                if (entry.isLarge()) {
                    currentLargeBitmapBytes += entry.size();
                    largeBitmapKeySet.add(entry.getKey());
                }
            }
        }

        /**
         * Returns the bitmap only if the soft reference still holds it, so callers can get null
         * for an entry that existed.
         */
        private Bitmap onRemoveEntry(CacheEntry entry) {
            if (entry == null) {
                return null;
            }
            currentTotalBytes -= entry.size();
            if (entry.isLarge()) {
                currentLargeBitmapBytes -= entry.size();
                largeBitmapKeySet.remove(entry.getKey());
            }
            return entry.getBitmap();
        }

        /**
         * Removes the single least recently accessed entry through the iterator, which is the only
         * way to reach the head of a LinkedHashMap, and then fixes the counters.
         */
        private synchronized void trimEldest() {
            Iterator<CacheEntry> iterator = cacheMap.values().iterator();
            CacheEntry eldest;
            if (iterator.hasNext()) {
                eldest = iterator.next();
                if (eldest != null) {
                    iterator.remove();
                    onRemoveEntry(eldest);
                }
            }
        }

        /**
         * Goes through remove(K) rather than the iterator, because the entry lives in cacheMap and
         * remove updates both the map and this set.
         */
        private synchronized void trimLargeBitmap() {
            Iterator<K> iterator = largeBitmapKeySet.iterator();
            K eldest;
            if (iterator.hasNext()) {
                eldest = iterator.next();
                if (eldest != null) {
                    remove(eldest);
                }
            }
        }

        /**
         * Recomputes the budget after clearing so the new limit counts the heap just released.
         */
        public synchronized void cleanup() {
            cacheMap.clear();
            largeBitmapKeySet.clear();
            currentTotalBytes = 0;
            currentLargeBitmapBytes = 0;
            updateCacheCapacity();
        }

        public boolean containsKey(K key) {
            return cacheMap.containsKey(key);
        }

        /**
         * The map lookup itself counts as an access and moves the entry to the most recent end.
         */
        public synchronized Bitmap get(K key) {
            CacheEntry entry = cacheMap.get(key);
            if (entry == null) {
                return null;
            }
            Bitmap value = entry.getBitmap();
            if (value == null || value.isRecycled()) {
                if (value != null) {
                    Logger.d("already recycled %s, %s", key, value.hashCode());
                }
                // A cleared or recycled bitmap is dropped here so its stale bytes stop counting
                // against the budget.
                remove(key);
                value = null;
            }

            return value;
        }

        public synchronized long getCurrentTotalBytes() {
            return currentTotalBytes;
        }

        /**
         * A null value acts as a removal. The return value is the replaced bitmap if it is still
         * reachable, otherwise null.
         */
        public Bitmap put(K key, Bitmap value) {
            if (value == null) {
                remove(key);
                return null;
            }
            // A bitmap is large if it exceeds LARGE_BITMAP_FACTOR times the current average entry
            // size. For example, 4 entries totalling 16,000,000 bytes average 4,000,000, giving a
            // threshold of 20,000,000.
            long thresholdLarge = 0;
            if (cacheMap.size() > 0) {
                thresholdLarge = (currentTotalBytes / cacheMap.size()) * LARGE_BITMAP_FACTOR;
            }


            // An empty map yields threshold 0 but is also excluded here, so the first bitmap is
            // never large.
            boolean putToLargeRegion = cacheMap.size() > 0 && sizeOf(value) > thresholdLarge;
            Logger.it(TAG, "put    Key : %s     size : %s    large : %s", key, sizeOf(value), putToLargeRegion ? "true" : "false");
            try {
                Bitmap b;
                synchronized (this) {
                    CacheEntry entry = new CacheEntry(key, value, putToLargeRegion);
                    final CacheEntry oldEntry = cacheMap.put(key, entry);

                    // The old entry must be removed before the new one is added: if both are large
                    // with the same key, the reverse order would drop the key from
                    // largeBitmapKeySet after re-adding it.
                    b = onRemoveEntry(oldEntry);
                    onAddEntry(entry);
                }
                return b;
            } finally {
                // Runs in finally, so roughly one put in twenty recomputes the budget (which also
                // trims) and the rest only trim.
                if (Math.random() > 0.95) {
                    updateCacheCapacity();
                } else {
                    trim();
                }
                Logger.it(TAG, "put    currentTotalBytes : %s(%d)     currentLargeBitmapBytes : %s(%d)     threshold : %s",
                          KStringUtils.displayBytesSize(currentTotalBytes),
                          cacheMap.size(),
                          KStringUtils.displayBytesSize(currentLargeBitmapBytes),
                          largeBitmapKeySet.size(),
                          KStringUtils.displayBytesSize(thresholdLarge));
            }
        }

        public synchronized Bitmap remove(K key) {
            return onRemoveEntry(cacheMap.remove(key));
        }

        /**
         * Each pass evicts one entry, from the large set while large bytes exceed 30% of the
         * total, otherwise the least recently accessed. For example, with 10,000,000 bytes total
         * and 4,000,000 large, the large group goes first.
         */
        protected void trim() {
            long oldTotalBytes = currentTotalBytes;
            int oldCacheSize = cacheMap.size();

            while (currentTotalBytes > mMaxBytes) {
                if (currentLargeBitmapBytes > currentTotalBytes * LARGE_BITMAP_RATIO) {
                    trimLargeBitmap();
                } else {
                    trimEldest();
                }
            }

            if (oldTotalBytes > currentTotalBytes) {
                Logger.it(TAG, "trimed from %s, to %s (%d items -> %d items)", KStringUtils.displayBytesSize(oldTotalBytes), KStringUtils.displayBytesSize(currentTotalBytes), oldCacheSize, cacheMap.size());
            }
        }

        /**
         * Budget is one fifth of the heap still obtainable plus what the cache already holds. For
         * example, max 256 MB, total 100 MB, free 20 MB gives used 80 MB and available 176 MB, so
         * with 24 MB cached the budget is (176 + 24) / 5 = 40 MB.
         */
        public void updateCacheCapacity() {
            final long usedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            final long currentMemory = Runtime.getRuntime().maxMemory() - usedMemory;

            long oldCapacity = mMaxBytes;
            // 사용 가능한 메모리(현재 cache 사용량 포함)의 1/5을 cache 용량으로 사용
            mMaxBytes = (currentMemory + currentTotalBytes) / 5;
            // The budget can shrink as the heap fills, so entries are trimmed at once to fit it.
            trim();

            Logger.it(TAG, "cacheCapacity (size %d, %s) from %s, to %s (max %s, available %s, total %s, free %s)", cacheMap.size(), KStringUtils.displayBytesSize(currentTotalBytes),
                      KStringUtils.displayBytesSize(oldCapacity), KStringUtils.displayBytesSize(mMaxBytes), KStringUtils.displayBytesSize(Runtime.getRuntime().maxMemory()), KStringUtils.displayBytesSize(currentMemory),
                      KStringUtils.displayBytesSize(Runtime.getRuntime().totalMemory()), KStringUtils.displayBytesSize(Runtime.getRuntime().freeMemory()));
        }
    }

}
