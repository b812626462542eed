package com.kakao.tv.player.network.request.image

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import com.kakao.tv.player.utils.EncryptUtil
import com.kakao.tv.tool.util.L
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Two-level cache: a byte-bounded LruCache, backed by soft references to bitmaps it evicted.
 */
internal class ImageMemoryCache private constructor() {

    /**
     * A tenth of the heap limit, in bytes. For example, a 256 MB limit allows about 25.6 MB of
     * bitmaps.
     */
    private val maxCacheMemory = (Runtime.getRuntime().maxMemory() / 10).toInt()

    @Volatile
    private var memoryClearRunnable: MemoryClearRunnable? = null

    @Volatile
    private var isPurging = false

    /**
     * Bitmap을 담고 있는 LruCache.
     * Bitmap이 evict되는 경우 소프트레퍼런스 캐시에 추가.
     * 기본으로는 MemorySize의 10% 정도로 지정.
     */
    private val hardBitmapCache = object : LruCache<String, Bitmap>(maxCacheMemory) {
        /** LruCache의 Value의 사이즈를 계산하는 함수 */
        override fun sizeOf(key: String, bitmap: Bitmap) = bitmap.byteCount

        override fun entryRemoved(
            evicted: Boolean,
            key: String,
            oldValue: Bitmap,
            newValue: Bitmap?
        ) {
            // Only LRU evictions of live bitmaps are demoted. Replaced or explicitly removed
            // entries are not.
            if (evicted && !isPurging && !oldValue.isRecycled) {
                softBitmapCache[key] = SoftReference(oldValue)
            }
        }
    }

    /**
     * LruCache에서 Evict된 Bitmap들을 담아두는 곳.
     */
    private val softBitmapCache = ConcurrentHashMap<String, SoftReference<Bitmap?>>()

    /**
     * 일정 시간 이후 메모리를 정리하기 위해 사용되는 Handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 이미지 캐시 public signleton
     */
    companion object {
        @JvmStatic
        val instance: ImageMemoryCache by lazy { ImageMemoryCache() }

        private const val MEMORY_CLEAR_DELAY_TIME = 20000L
    }

    /**
     * 이미지 캐시에 이미지 추가.
     * 추가 후 일정 시간 뒤 메모리 정리를 다시 예약한다.
     */
    fun addBitmapToCache(url: String, bitmap: Bitmap) {
        // The key is the url's SHA digest. If encrypt returns null, nothing is cached.
        EncryptUtil.encrypt(url, "SHA")?.let { key ->
            if (!bitmap.isRecycled) {
                hardBitmapCache.put(key, bitmap)

                // Every add reschedules the purge, so clearing runs 20 s after the last add.
                memoryClearRunnable?.let { runnable ->
                    handler.removeCallbacks(runnable)
                    memoryClearRunnable = null
                }

                MemoryClearRunnable().let {
                    memoryClearRunnable = it
                    handler.postDelayed(it, MEMORY_CLEAR_DELAY_TIME)
                }
            }
        }
    }

    /**
     * 캐시한 bitmap return.
     * 소프트 레퍼런스 -> hard캐시로 다시 가져오는 로직 포함.
     */
    fun getBitmapFromCache(url: String): Bitmap? {
        val key = EncryptUtil.encrypt(url, "SHA") ?: return null

        val bitmap = hardBitmapCache[key]
        if (bitmap != null) {
            return bitmap
        }

        softBitmapCache[key]?.let { reference ->
            val value = reference.get()
            if (value != null && !value.isRecycled) {
                // A live soft hit is promoted back into the LRU. Cleared or recycled references
                // are simply dropped.
                hardBitmapCache.put(key, value)
                softBitmapCache.remove(key)
                return value
            }
            softBitmapCache.remove(key)
        }

        return null
    }

    /**
     * 메모리 정리를 위해 실행되는 Runnable로써
     * Handler에 등록되어 지정한 딜레이 이후에 캐시를 비운다.
     */
    private inner class MemoryClearRunnable : Runnable {
        override fun run() {
            // size() is in bytes because sizeOf returns byteCount, so this is kilobytes.
            val size = hardBitmapCache.size() / 1024

            L.d("memory cache purged (size: ${size}KB)")
            // Stops entryRemoved from moving purged bitmaps into the soft cache.
            isPurging = true
            hardBitmapCache.evictAll()
            isPurging = false

            softBitmapCache.clear()
        }
    }
}
