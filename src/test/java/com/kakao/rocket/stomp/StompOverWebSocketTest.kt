package com.kakao.rocket.stomp

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The websocket transport's own rules: a frame sent before the socket is open fails, and frames read and compile by
 * the STOMP rules; a topic's subscriber that fails on a message gets that failure as its error. (A chat message over
 * the socket is StompControllerTest's, through the app's chat service.)
 */
class StompOverWebSocketTest {

    @Test
    fun sendBeforeTheSocketIsOpenFails() {
        val provider = WebSocketsConnectionProvider("ws://127.0.0.1:1/stomp", null)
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

    @Test
    fun aSubscriberThatFailsOnAMessageGetsTheError() {
        val errors = mutableListOf<Throwable>()
        Observable.create<String> { emitter ->
            emitter.setDisposable(Observable.just("frame").subscribeWith(DisposableObserverHelper.createDisposableObserver(emitter)))
        }.subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) = Unit
            override fun onNext(value: String) = throw IllegalStateException("bad frame")
            override fun onError(e: Throwable) { errors += e }
            override fun onComplete() = Unit
        })
        assertEquals(listOf("bad frame"), errors.map { it.message })
    }
}
