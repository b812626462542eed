/*
 * Routes each open call either through a media3 CacheDataSource or straight to an upstream source,
 * choosing per request from the URI path via ConditionalCacheDataSourceFactory.shouldCache. The
 * chosen delegate becomes the active source, and read, close, getUri and getResponseHeaders all
 * forward to it, so open must come before read. Both delegates are built lazily from the same
 * upstream factory and reused across opens on this instance.
 */
package com.kakao.kampplayer.player.cache

import androidx.media3.datasource.FileDataSource
import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.Cache
import com.kakao.tv.tool.util.L

/**
 * A conditional cache DataSource that lazily selects between cached and
 * uncached data sources based on the URI type.
 */
@OptIn(UnstableApi::class)
internal class ConditionalCacheDataSource(
    private val cache: Cache?,
    private val upstreamDataSourceFactory: DataSource.Factory,
    private val cacheKeyFactory: SegmentCacheKeyFactory,
    private val flags: Int,
    private val eventListener: CacheDataSource.EventListener?,
) : DataSource {
    @Volatile
    private var isUsingCache = false

    @Volatile
    private var activeDataSource: DataSource? = null

    /**
     * Lazily create underlying DataSources — only when they are first needed,
     * not at construction time.
     */
    private val upstreamDataSource: DataSource by lazy {
        upstreamDataSourceFactory.createDataSource()
    }

    private val cacheDataSource: CacheDataSource? by lazy {
        if (cache == null) null
        else {
            // Cached data is read back through FileDataSource, and the sink writes new data in
            // cache files of at most 5 MiB each.
            CacheDataSource(
                cache,
                upstreamDataSourceFactory.createDataSource(),
                FileDataSource(),
                CacheDataSink(cache, 5 * 1024 * 1024L),
                flags,
                eventListener,
                cacheKeyFactory,
            )
        }
    }

    override fun open(dataSpec: DataSpec): Long {
        val uri = dataSpec.uri
        // A path such as /vod/x/dash/seg1.m4s gives true, while /vod/x/dash/main.mpd gives false
        // because manifests are excluded.
        isUsingCache = cache != null && ConditionalCacheDataSourceFactory.shouldCache(uri)

        // cacheDataSource is null only when cache is null, which already makes isUsingCache false,
        // so the non-null assertion below holds.
        val ds = if (isUsingCache && cacheDataSource != null) {
            L.d("[Cache] Using cache for: $uri")
            cacheDataSource!!
        } else {
            if (cache == null) {
                L.d("[Cache] Bypassing cache for: $uri (cache unavailable)")
            } else {
                L.d("[Cache] Bypassing cache for: $uri (not VOD+DASH)")
            }
            (eventListener as? CacheEventListener)?.notifyCacheBypassed(
                uri.path ?: ""
            )
            upstreamDataSource
        }
        // Set before open, so if open throws, close can still reach the delegate.
        activeDataSource = ds

        return ds.open(dataSpec)
    }

    /**
     * Throws if called before open or after close.
     */
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int =
        activeDataSource?.read(buffer, offset, length)
            ?: throw IllegalStateException("DataSource not opened")

    override fun close() {
        activeDataSource?.close()
        activeDataSource = null
    }

    /**
     * Touching both lazy delegates here creates them both, including the cache source whenever a
     * cache exists.
     */
    override fun addTransferListener(transferListener: TransferListener) {
        upstreamDataSource.addTransferListener(transferListener)
        cacheDataSource?.addTransferListener(transferListener)
    }

    override fun getUri(): Uri? = activeDataSource?.uri

    override fun getResponseHeaders(): Map<String, List<String>> =
        activeDataSource?.responseHeaders ?: emptyMap()
}
