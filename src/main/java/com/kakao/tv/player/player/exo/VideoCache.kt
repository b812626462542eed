package com.kakao.tv.player.player.exo

import android.content.Context
import java.io.File
import k2.c_2
import l3.q_2
import l3.s_2

internal class VideoCache private constructor() {

    companion object {
        @Volatile
        private var simpleCache : s_2?= null
        private const val maxCacheSize = 10 * 1024 * 1024L //10MB

        @JvmStatic
        fun getInstance(context : Context): s_2 {
            // Read the volatile field once, so the fast path costs a single read and returns that
            // same value.
            var cache = simpleCache
            if(null == cache) {
                cache = synchronized(this) {
                    val evictor = q_2(maxCacheSize)
                    // Only the first caller's context sets the directory; later calls ignore their
                    // context.
                    val cacheDirectory = File(context.cacheDir, "kakaotvexo")
                    // double check locking
                    simpleCache ?: s_2(
                        cacheDirectory,
                        evictor, c_2(context)
                    ).also {
                        simpleCache = it
                    }
                }
            }
            return cache
        }
    }
}
