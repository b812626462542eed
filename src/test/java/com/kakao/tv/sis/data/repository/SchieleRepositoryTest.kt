package com.kakao.tv.sis.data.repository

import com.kakao.tv.sis.data.exception.SchieleException
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The viewers' data server calls (likes, channel alarms): success, and a server error that carries its message. */
@RunWith(RobolectricTestRunner::class)
class SchieleRepositoryTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun likeIsPostedAndTakenBackWithDelete() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(200).setBody("{}"))
        server.enqueue(MockResponse().setResponseCode(200).setBody("{}"))
        val repository = SchieleRepositoryImpl()
        val url = server.url("/v1/likes/100").toString()

        assertTrue(repository.increaseLikeCount(url))
        assertTrue(repository.decreaseLikeCount(url))

        val post = server.takeRequest()
        assertEquals("POST", post.method)
        assertEquals("/v1/likes/100", post.requestUrl!!.encodedPath)
        assertEquals("kakao_talk_channel", post.requestUrl!!.queryParameter("service"))
        assertEquals("DELETE", server.takeRequest().method)
    }

    @Test
    fun serverErrorComesBackAsSchieleExceptionWithItsMessage() = runBlocking {
        server.enqueue(
            MockResponse().setResponseCode(403)
                .setBody("{\"code\":\"NEED_LOGIN\",\"message\":\"login required\",\"displayMessage\":\"Please log in\"}")
        )
        try {
            SchieleRepositoryImpl().postChannelAlarm(server.url("/v1/alarm/smart").toString())
            fail("a 403 must not count as subscribed")
        } catch (e: SchieleException) {
            assertEquals(403, e.statusCode)
            assertEquals("Please log in", e.data.displayMessage)
        }
    }
}
