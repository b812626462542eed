package com.kakao.kampplayer.player.cache

import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.Cache

/**
 * A DataSource factory that conditionally caches media segments based on the URI type.
 *
 * This factory decides whether to use caching or bypass it based on the URL pattern of
 * the media resource.
 *
 * ## Caching Strategy
 *
 * **Will Cache:**
 * - URLs containing `/vod/` together with `/dash/`, `/hls/` or `/mp4/`
 *
 * **Will NOT Cache:**
 * - Manifests (`.mpd`, `.m3u8`)
 * - Any other URL pattern
 *
 * Usage:
 * ```
 * val factory = ConditionalCacheDataSourceFactory(
 *     cache = cache,
 *     upstreamDataSourceFactory = httpDataSourceFactory,
 *     cacheKeyFactory = segmentCacheKeyFactory
 * )
 * ```
 */
@OptIn(UnstableApi::class)
class ConditionalCacheDataSourceFactory(
    private val cache: Cache?,
    private val upstreamDataSourceFactory: DataSource.Factory,
    private val cacheKeyFactory: SegmentCacheKeyFactory,
    private val flags: Int = CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
    private val eventListener: CacheDataSource.EventListener? = null,
) : DataSource.Factory {
    /**
     * Each call returns a new source, but all of them share the same cache, upstream factory, key
     * factory and listener.
     */
    override fun createDataSource(): DataSource =
        ConditionalCacheDataSource(
            cache = cache,
            upstreamDataSourceFactory = upstreamDataSourceFactory,
            cacheKeyFactory = cacheKeyFactory,
            flags = flags,
            eventListener = eventListener,
        )

    companion object {
        /**
         * Logic to determine if a URI should be cached.
         *
         * Only returns true for VOD segments under `/dash/`, `/hls/` or `/mp4/` paths.
         *
         * @param uri The URI to evaluate
         * @return true if the URI matches the caching criteria
         */
        fun shouldCache(uri: Uri): Boolean {
            // A URI without a path is never cached.
            return shouldCachePath(uri.path ?: return false)
        }

        /**
         * String variant of [shouldCache] for path-level evaluation.
         */
        fun shouldCachePath(path: String): Boolean {
            // Manifests are never cached
            if (path.endsWith(".mpd") || path.endsWith(".m3u8")) return false
            // These are case-sensitive substring checks anywhere in the path. For example,
            // "/vod/a/dash/seg1.m4s" is true, while "/live/dash/seg1.m4s" is false. The manifest
            // check above runs first, so "/vod/dash/index.mpd" is false.
            return path.contains("/vod/") &&
                (path.contains("/dash/") || path.contains("/hls/") || path.contains("/mp4/"))
        }
    }
}
