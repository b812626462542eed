package com.kakao.rocket.stomp

import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/**
 * The websocket transport against a small STOMP broker on localhost: it answers CONNECT with
 * CONNECTED and pushes one chat message to the subscribed destination.
 */
class StompOverWebSocketTest {

    private val framesFromClient = LinkedBlockingQueue<String>()
    private val authHeader = LinkedBlockingQueue<String>()
    private lateinit var server: WebSocketServer

    @Before
    fun startBroker() {
        val started = CountDownLatch(1)
        server = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
                authHeader.offer(handshake.getFieldValue("Authorization"))
            }

            override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}

            override fun onMessage(conn: WebSocket, message: String) {
                framesFromClient.offer(message)
                val frame = StompMessage.from(message) ?: return
                when (frame.stompCommand) {
                    StompCommand.CONNECT -> conn.send("CONNECTED\nversion:1.2\nheart-beat:10000,10000\n\n\u0000")
                    StompCommand.SUBSCRIBE -> conn.send(
                        "MESSAGE\ndestination:${frame.findHeader(StompHeader.DESTINATION)}\n" +
                            "subscription:${frame.findHeader(StompHeader.ID)}\nmessage-id:1\n" +
                            "content-type:application/json\n\n{\"chat_log\":{\"id\":7,\"message\":\"hi\"}}\u0000"
                    )
                }
            }

            override fun onError(conn: WebSocket?, ex: Exception) {}

            override fun onStart() {
                started.countDown()
            }
        }
        server.isReuseAddr = true
        server.start()
        started.await(5, TimeUnit.SECONDS)
    }

    @After
    fun stopBroker() {
        server.stop(1000)
    }

    @Test
    fun chatMessageArrivesOverStomp() {
        val provider = WebSocketsConnectionProvider("ws://127.0.0.1:${server.port}/stomp", mapOf("Authorization" to "Bearer t"))
        val lifecycle = LinkedBlockingQueue<LifecycleEvent.Type>()
        val incoming = LinkedBlockingQueue<String>()
        val lifecycleDisposable = provider.lifecycleReceiver.subscribe { event ->
            lifecycle.offer(event.type)
            if (event.type == LifecycleEvent.Type.OPENED) {
                provider.send(StompMessage(StompCommand.CONNECT, listOf(StompHeader(StompHeader.VERSION, "1.1,1.2")), null).compile()).subscribe()
            }
        }
        val messages = provider.messages().subscribe { incoming.offer(it) }

        assertEquals(LifecycleEvent.Type.OPENED, lifecycle.poll(5, TimeUnit.SECONDS))
        assertEquals("Bearer t", authHeader.poll(5, TimeUnit.SECONDS))
        assertEquals(StompCommand.CONNECTED, StompMessage.from(incoming.poll(5, TimeUnit.SECONDS))!!.stompCommand)

        val subscribe = StompMessage(StompCommand.SUBSCRIBE, listOf(StompHeader(StompHeader.ID, "sub-0"), StompHeader(StompHeader.DESTINATION, "/topic/profiles-3-chats-7")), null)
        provider.send(subscribe.compile()).subscribe()

        val message = StompMessage.from(incoming.poll(5, TimeUnit.SECONDS))!!
        assertEquals(StompCommand.MESSAGE, message.stompCommand)
        assertEquals("/topic/profiles-3-chats-7", message.findHeader(StompHeader.DESTINATION))
        assertEquals("sub-0", message.findHeader(StompHeader.SUBSCRIPTION))
        assertEquals("{\"chat_log\":{\"id\":7,\"message\":\"hi\"}}", message.payload)

        messages.dispose()
        assertEquals(LifecycleEvent.Type.CLOSED, lifecycle.poll(5, TimeUnit.SECONDS))
        lifecycleDisposable.dispose()
    }

    @Test
    fun sendBeforeTheSocketIsOpenFails() {
        val provider = WebSocketsConnectionProvider("ws://127.0.0.1:${server.port}/stomp", null)
        val error = provider.send("\n").test().awaitDone(1, TimeUnit.SECONDS).errors()
        assertEquals(1, error.size)
        assertEquals(IllegalStateException::class.java, error[0].javaClass)
    }

    @Test
    fun framesParseByTheStompRules() {
        // A heart-beat is a bare end of line.
        assertNull(StompMessage.from("\n"))
        // CRLF line ends, a value with ':' and a frame without body.
        val frame = StompMessage.from("RECEIPT\r\nreceipt-id:a:b\r\n\r\n\u0000")!!
        assertEquals("RECEIPT", frame.stompCommand)
        assertEquals("a:b", frame.findHeader("receipt-id"))
        assertNull(frame.payload)
        // Compiling and reading back keeps command, headers and body.
        val sent = StompMessage(StompCommand.SEND, listOf(StompHeader(StompHeader.DESTINATION, "/app/x")), "{}")
        val read = StompMessage.from(sent.compile())
        assertNotNull(read)
        assertEquals("/app/x", read!!.findHeader(StompHeader.DESTINATION))
        assertEquals("{}", read.payload)
    }
}
