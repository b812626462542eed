package com.kakao.kampplayer.player.cache

import android.net.Uri

import androidx.media3.common.C
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.SimpleCache
import androidx.test.core.app.ApplicationProvider

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

import java.io.File
import java.time.Duration

/**
 * The evictor bounds the cache by contents (the id before "/dash/") and by bytes, dropping the
 * least recently used first.
 */
@RunWith(RobolectricTestRunner::class)
class PerKeyCacheEvictorTest {
    private val dir = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "evictor-test")
    private var cache: SimpleCache? = null

    @After
    fun tearDown() {
        cache?.release()
        dir.deleteRecursively()
    }

    private fun open(evictor: PerKeyCacheEvictor) =
        SimpleCache(dir, evictor, StandaloneDatabaseProvider(ApplicationProvider.getApplicationContext())).also { cache = it }

    private fun SimpleCache.put(key: String, size: Int) {
        // A writer holds the key's lock while it writes, as CacheDataSource does.
        val lock = startReadWrite(key, 0, size.toLong())
        val sink = CacheDataSink(this, C.LENGTH_UNSET.toLong())
        sink.open(DataSpec.Builder().setUri(Uri.parse("http://localhost$key")).setKey(key).setLength(size.toLong()).build())
        sink.write(ByteArray(size), 0, size)
        sink.close()
        releaseHoleSpan(lock)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    }

    @Test
    fun keepsAtMostMaxKeysContentsDroppingTheOldest() {
        val evictor = PerKeyCacheEvictor(maxBytes = 1_000_000, maxKeys = 2, defaultMaxBytesPerKey = 0)
        val cache = open(evictor)

        cache.put("/c1/dash/seg1.m4s", 1000)
        cache.put("/c1/dash/seg2.m4s", 1000)
        cache.put("/c2/dash/seg1.m4s", 1000)
        cache.put("/c3/dash/seg1.m4s", 1000)

        assertEquals(setOf("/c2/dash/seg1.m4s", "/c3/dash/seg1.m4s"), cache.keys)
        assertEquals(2, evictor.getCurrentKeyCount())
        assertEquals(2000L, cache.cacheSpace)
    }

    @Test
    fun staysWithinMaxBytesDroppingTheLeastRecentlyUsedSpans() {
        val evictor = PerKeyCacheEvictor(maxBytes = 2500, maxKeys = 0, defaultMaxBytesPerKey = 0)
        val cache = open(evictor)

        cache.put("/c1/dash/seg1.m4s", 1000)
        cache.put("/c2/dash/seg1.m4s", 1000)
        cache.put("/c3/dash/seg1.m4s", 1000)

        assertEquals(setOf("/c2/dash/seg1.m4s", "/c3/dash/seg1.m4s"), cache.keys)
        assertEquals(2000L, cache.cacheSpace)
    }
}
