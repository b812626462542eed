package com.kakao.kampplayer.player.cache

import android.content.Context

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.SimpleCache

import com.kakao.tv.tool.util.L

import java.io.File

/**
 * The one disk cache of the player process (a SimpleCache may own its folder only once per
 * process), evicted by [PerKeyCacheEvictor]. Made on first use; null when it cannot be made, in which
 * case the player plays uncached.
 */
@OptIn(UnstableApi::class)
object PlayerCache {
    private const val CACHE_DIR_NAME = "kamp_player_cache"
    private const val MAX_CACHE_BYTES = 256L * 1024 * 1024
    private const val MAX_CACHE_KEYS = 20
    private const val DEFAULT_MAX_BYTES_PER_KEY = 0L // 0 = unlimited

    /**
     * Evictor state at the time of the call, handed to CacheEventListener.CacheStats.
     */
    data class EvictorStats(
        val currentKeyCount: Int,
        val maxKeys: Int,
        val cachedKeys: Set<String>,
        val bytesPerKey: Map<String, Long>,
        val keyLastAccessTime: Map<String, Long>
    )

    @Volatile
    private var cache: SimpleCache? = null
    @Volatile
    private var evictor: PerKeyCacheEvictor? = null
    private var databaseProvider: StandaloneDatabaseProvider? = null

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): Cache? {
        cache?.let { return it }
        return try {
            val appContext = context.applicationContext ?: context
            val newEvictor = PerKeyCacheEvictor(MAX_CACHE_BYTES, MAX_CACHE_KEYS, DEFAULT_MAX_BYTES_PER_KEY)
            val provider = databaseProvider ?: StandaloneDatabaseProvider(appContext).also { databaseProvider = it }
            SimpleCache(cacheDir(appContext), newEvictor, provider).also {
                evictor = newEvictor
                cache = it
            }
        } catch (e: Exception) {
            L.e(e)
            null
        }
    }

    fun isInitialized(): Boolean = cache != null

    fun getEvictorStats(): EvictorStats? {
        val evictor = evictor ?: return null
        return EvictorStats(
            currentKeyCount = evictor.getCurrentKeyCount(),
            maxKeys = evictor.maxKeys,
            cachedKeys = evictor.getCachedKeys(),
            bytesPerKey = evictor.getBytesPerKey(),
            keyLastAccessTime = evictor.getKeyLastAccessTime()
        )
    }

    fun getCachedKeys(): Set<String> = cache?.keys?.toSet() ?: emptySet()

    fun getCacheUsageBytes(): Long = cache?.cacheSpace ?: 0L

    fun getCurrentKeyCount(): Int = evictor?.getCurrentKeyCount() ?: 0

    /**
     * Bytes of every file under the cache folder, index files included.
     */
    fun calculateDiskCacheUsageBytes(context: Context): Long =
        cacheDir(context.applicationContext ?: context).walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /**
     * Removes every cached resource of the open cache. When the cache was never opened and a context
     * is given, the files of the cache folder are deleted instead.
     */
    @Synchronized
    fun clearCache(context: Context? = null) {
        val current = cache
        if (current != null) {
            current.keys.toList().forEach { key ->
                try {
                    current.removeResource(key)
                } catch (e: Exception) {
                    L.e(e)
                }
            }
        } else if (context != null) {
            cacheDir(context.applicationContext ?: context).deleteRecursively()
        }
    }

    private fun cacheDir(context: Context) = File(context.cacheDir, CACHE_DIR_NAME)
}
