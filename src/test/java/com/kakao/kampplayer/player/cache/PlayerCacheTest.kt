package com.kakao.kampplayer.player.cache

import android.net.Uri

import androidx.media3.datasource.DataSourceUtil
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.test.core.app.ApplicationProvider

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The player's disk cache serves a VOD segment's second read without asking the server, and passes
 * manifests through.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerCacheTest {
    private val server = MockWebServer()
    private val segment = ByteArray(4096) { it.toByte() }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(okio.Buffer().write(segment))
        }
        server.start()
    }

    @After
    fun tearDown() {
        PlayerCache.clearCache(ApplicationProvider.getApplicationContext())
        server.shutdown()
    }

    private fun read(factory: ConditionalCacheDataSourceFactory, path: String): ByteArray {
        val source = factory.createDataSource()
        try {
            source.open(DataSpec(Uri.parse(server.url(path).toString())))
            return DataSourceUtil.readToEnd(source)
        } finally {
            source.close()
        }
    }

    @Test
    fun secondReadOfSegmentComesFromCache() {
        val cache = PlayerCache.getInstance(ApplicationProvider.getApplicationContext())
        assertNotNull(cache)
        val factory = ConditionalCacheDataSourceFactory(cache, DefaultHttpDataSource.Factory(), SegmentCacheKeyFactory())

        assertArrayEquals(segment, read(factory, "/vod/clip1/dash/v1_v1/v1/seg1.m4s"))
        assertEquals(1, server.requestCount)
        // Same segment, another token: same cache key, served from disk.
        assertArrayEquals(segment, read(factory, "/vod/clip1/dash/v1_v1/v1/seg1.m4s?token=2"))
        assertEquals(1, server.requestCount)
        assertTrue(PlayerCache.getCachedKeys().contains("/clip1/dash/v1_v1/v1/seg1.m4s"))
        assertEquals(segment.size.toLong(), PlayerCache.getCacheUsageBytes())

        // Manifests always go to the server.
        read(factory, "/vod/clip1/dash/manifest.mpd")
        read(factory, "/vod/clip1/dash/manifest.mpd")
        assertEquals(3, server.requestCount)

        // Once cleared, the segment is fetched again.
        PlayerCache.clearCache()
        assertEquals(0L, PlayerCache.getCacheUsageBytes())
        read(factory, "/vod/clip1/dash/v1_v1/v1/seg1.m4s")
        assertEquals(4, server.requestCount)
    }

    /** A manifest's query goes with its host's segments only, not to another host's. */
    @Test
    fun manifestQueryGoesOnlyToTheManifestsHost() {
        val factory = AuthQueryPropagatingDataSourceFactory(DefaultHttpDataSource.Factory())
        val otherHost = if (server.hostName == "localhost") "127.0.0.1" else "localhost"
        listOf(server.url("/vod/clip1/hls/index.m3u8?token=1"), server.url("/vod/clip1/hls/seg1.ts"),
            server.url("/key/clip1.key").newBuilder().host(otherHost).build()).forEach { url ->
            val source = factory.createDataSource()
            source.open(DataSpec(Uri.parse(url.toString())))
            source.close()
        }

        val paths = List(3) { server.takeRequest().path }
        assertEquals(listOf("/vod/clip1/hls/index.m3u8?token=1", "/vod/clip1/hls/seg1.ts?token=1", "/key/clip1.key"), paths)
    }
}
