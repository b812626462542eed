package com.kakao.tv.player.player.drm

import android.util.Base64
import androidx.media3.common.C
import androidx.media3.exoplayer.drm.ExoMediaDrm
import com.kakao.tv.player.model.DrmInfo
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URLDecoder
import java.net.URLEncoder

/** The DRM license of a protected clip fetched through KakaoDrmCallback from a local license server. */
@RunWith(RobolectricTestRunner::class)
class KakaoDrmCallbackTest {

    private val server = MockWebServer()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    private fun callback() = KakaoDrmCallback(DrmInfo(token = "tk", licenseUrl = server.url("/license").toString()))

    @Test
    fun keyRequestPostsTheChallengeAndReturnsTheDecodedLicense() {
        val license = byteArrayOf(1, 2, 3, 4)
        server.enqueue(MockResponse().setBody("""{"payload":"${Base64.encodeToString(license, Base64.NO_WRAP)}"}"""))

        val response = callback().executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest(byteArrayOf(9, 8), ""))

        assertArrayEquals(license, response.data)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("application/x-www-form-urlencoded", request.getHeader("Content-Type"))
        val form = request.body.readUtf8()
        assertEquals("token=tk&provider=kakaotv&payload=" + URLEncoder.encode(Base64.encodeToString(byteArrayOf(9, 8), Base64.NO_WRAP), "UTF-8"), form)
    }

    @Test
    fun answerWithoutPayloadIsReturnedAsItIs() {
        server.enqueue(MockResponse().setBody("raw-license"))

        val response = callback().executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest(byteArrayOf(1), ""))

        assertEquals("raw-license", String(response.data))
    }

    @Test
    fun provisioningSignsTheRequestIntoTheDefaultUrl() {
        server.enqueue(MockResponse().setBody("cert"))

        val response = callback().executeProvisionRequest(
            C.WIDEVINE_UUID, ExoMediaDrm.ProvisionRequest("abc".toByteArray(), server.url("/provision?x=1").toString())
        )

        assertEquals("cert", String(response.data))
        assertEquals("abc", URLDecoder.decode(server.takeRequest().requestUrl!!.queryParameter("signedRequest"), "UTF-8"))
    }
}
