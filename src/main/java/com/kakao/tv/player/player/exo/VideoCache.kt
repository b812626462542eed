/*
 * Lazily builds one shared media3 SimpleCache in the kakaotvexo folder under the app cache
 * directory. Entries are evicted least recently used once the total passes 10 MB. The volatile
 * field and a second check made under the lock let concurrent first callers all receive the same
 * instance. The context is only used when that first instance is created.
 */
package com.kakao.tv.player.player.exo

import android.content.Context
import java.io.File
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache

internal class VideoCache private constructor() {

    companion object {
        @Volatile
        private var simpleCache : SimpleCache?= null
        private const val maxCacheSize = 10 * 1024 * 1024L //10MB

        @JvmStatic
        fun getInstance(context : Context): SimpleCache {
            var cache = simpleCache
            if(null == cache) {
                // The field is read again under the lock because media3 allows only one
                // SimpleCache per directory at a time.
                cache = synchronized(this) {
                    val evictor = LeastRecentlyUsedCacheEvictor(maxCacheSize)
                    val cacheDirectory = File(context.cacheDir, "kakaotvexo")
                    // double check locking
                    simpleCache ?: SimpleCache(
                        cacheDirectory,
                        evictor, StandaloneDatabaseProvider(context)
                    ).also {
                        simpleCache = it
                    }
                }
            }
            return cache
        }
    }
}
