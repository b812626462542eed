package com.kakao.tv.player.view

import com.kakao.testsupport.awaitUntil
import com.kakao.tv.player.model.katz.Subscribe

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The live socket of a reserved live: it subscribes to the live once open and refreshes the video on the
 * server's VIDEO_REFRESH event only.
 */
@RunWith(RobolectricTestRunner::class)
class KakaoTVSocketListenerTest {
    private val server = MockWebServer()
    private val received = LinkedBlockingQueue<String>()
    private var serverSocket: WebSocket? = null
    private var refreshes = 0

    @Before
    fun setUp() {
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                serverSocket = webSocket
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                received += text
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }
        }))
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun subscribesOnOpenAndRefreshesOnTheRefreshEventOnly() {
        val listener = KakaoTVSocketListener { refreshes++ }
        listener.setData(server.url("/live").toString().replaceFirst("http", "ws"), Subscribe("LIVE", 42))
        listener.requestSocket()
        assertTrue(listener.isWebsocketConnection())

        val subscribe = JSONObject(received.poll(5, TimeUnit.SECONDS)!!)
        assertEquals("SUBSCRIBE", subscribe.getString("type"))
        val data = JSONObject(subscribe.getString("data"))
        assertEquals("LIVE", data.getString("type"))
        assertEquals(42L, data.getLong("id"))

        serverSocket!!.send("""{"event":"CHAT"}""")
        serverSocket!!.send("not json")
        serverSocket!!.send("""{"event":"VIDEO_REFRESH"}""")
        awaitUntil("the refresh", 10) { refreshes > 0 }
        assertEquals(1, refreshes)

        listener.close()
        assertFalse(listener.isWebsocketConnection())
    }
}
