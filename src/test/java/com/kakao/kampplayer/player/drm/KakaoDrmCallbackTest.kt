package com.kakao.kampplayer.player.drm

import androidx.media3.common.C
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallbackException

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The DRM callback posts the key request to the license server and hands back the licence it
 * answers with.
 */
@RunWith(RobolectricTestRunner::class)
class KakaoDrmCallbackTest {
    private val server = MockWebServer()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    private fun callback() =
        KakaoDrmCallback("tok", "prov", server.url("/license").toString(), DefaultHttpDataSource.Factory())

    @Test
    fun postsTheRequestAndReturnsTheDecodedLicence() {
        server.enqueue(MockResponse().setBody("""{"payload":"BAUG"}"""))

        val response = callback().executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest(byteArrayOf(1, 2, 3), ""))

        assertArrayEquals(byteArrayOf(4, 5, 6), response.data)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("application/x-www-form-urlencoded", request.getHeader("Content-Type"))
        assertEquals("token=tok&provider=prov&payload=AQID", request.body.readUtf8())
    }

    @Test
    fun failsWhenTheServerRefusesOrAnswersWithoutPayload() {
        server.enqueue(MockResponse().setResponseCode(403))
        server.enqueue(MockResponse().setBody("""{"error":"expired"}"""))
        val request = ExoMediaDrm.KeyRequest(byteArrayOf(1), "")

        assertThrows(MediaDrmCallbackException::class.java) { callback().executeKeyRequest(C.WIDEVINE_UUID, request) }
        assertThrows(MediaDrmCallbackException::class.java) { callback().executeKeyRequest(C.WIDEVINE_UUID, request) }
    }
}
