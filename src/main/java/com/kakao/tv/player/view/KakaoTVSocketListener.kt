/*
 * Keeps one OkHttp web socket that subscribes to an item and triggers a reload when the server
 * asks for one. Callers set the url and subscription with setData, then call requestSocket; once
 * the socket opens, onOpen sends the subscribe message. A text message whose event is
 * VIDEO_REFRESH runs refreshTask on the main thread. close and onFailure clear the stored socket,
 * so isWebsocketConnection returns false until the next requestSocket.
 */
package com.kakao.tv.player.view

import android.os.Handler
import android.os.Looper
import com.kakao.tv.player.model.katz.Subscribe
import com.kakao.tv.tool.util.L
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

internal class KakaoTVSocketListener(private val refreshTask: () -> Unit) : WebSocketListener() {
    private val client: OkHttpClient = KakaoTVSocketClientSingleton.instance
    private var webSocket: WebSocket? = null
    private var url: String = ""
    private var subscribe: Subscribe? = null
    private var isFail: Boolean = false
    /**
     * Normal-closure status code from the WebSocket standard, used on every close this class
     * makes.
     */
    private val socketCode = 1000

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Text that is not JSON, or any other exception, is only logged and otherwise ignored.
        runCatching {
            L.d("kakaoTVSocket.Listener message : $text")
            val json = JSONObject(text)

            if (json.has("event")) {
                if (json.get("event") == "VIDEO_REFRESH") {
                    // OkHttp calls listeners on its own thread, so the task is posted to the main
                    // looper.
                    Handler(Looper.getMainLooper()).post {
                        refreshTask.invoke()
                    }
                }
            }
        }.onFailure {
            // 메시지를 처리할 수 있는 형식이 아닌 것으로 받았을 경우
            L.d("kakaoTVSocket.Listener onMessage $it")

        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        L.d("kakaoTVSocket.Listener Receiving bytes : $bytes")
    }

    private fun closeWebSocket(webSocket: WebSocket?) {
        L.d("kakaoTVSocket.Listener close socket")
        webSocket?.close(socketCode, null)
    }
    private fun sendSubscribe(webSocket: WebSocket) {
        // Nothing is sent when no subscription was set.
        subscribe?.let { subscribeValue ->
            val data = JSONObject()
            data.put("type", subscribeValue.type)
            data.put("id", subscribeValue.id)

            val json = JSONObject()
            json.put("type", SocketDataType.SUBSCRIBE)
            // The inner data goes as an encoded JSON string, not as a nested object.
            json.put("data", data.toString())

            L.d("kakaoTVSocket.Listener sendSubscribe message: $json")
            webSocket.send(json.toString())
        }
    }

    fun close() {
        closeWebSocket(webSocket)
        webSocket = null
    }

    fun isWebsocketConnection(): Boolean {
        return webSocket != null
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        L.d("KakaoTVSocketListener Closing : code $code, reason - $reason")
        // Answers the server's close with a normal close, then cancel drops the connection at
        // once.
        webSocket.close(socketCode, null)
        webSocket.cancel()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        L.w("kakaoTVSocket.Listener onFail:$response")
        close()
        isFail = true
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        sendSubscribe(webSocket)
    }

    fun requestSocket() {
        // Any earlier socket is closed before a new one is opened; an empty url opens nothing.
        closeWebSocket(webSocket)
        L.d("kakaoTVSocket.Listener request socket")
        runCatching {
            if (url.isNotEmpty()) {
                val request = Request.Builder()
                    .url(url)
                    .build()
                // newWebSocket connects asynchronously; onOpen, onMessage and onFailure later
                // arrive on this listener.
                webSocket = client.newWebSocket(request, this)
            }
        }.onFailure {
            L.d("KakaoTVSocketListener connection error : $it")
        }
    }

    fun setData(url: String, subscribe: Subscribe?) {
        this.subscribe = subscribe
        this.url = url
    }
}
