/*
 * Collects ABR log messages that arrive through the Logger interface and posts them over HTTPS on
 * the IO dispatcher. Messages prefixed "LOG-ABR:" are stripped of the prefix, then either batched
 * into a JSON array of twenty or sent one by one when bulk mode is off. A failed post is retried
 * until the shared retry budget runs out, then parked in a queue. The queue is drained after the
 * next successful post or when the network callback reports an available network.
 */
package com.kakao.kampplayer.logger.abr.es

import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri

import com.kakao.kampplayer.KampPlayerSDK
import com.kakao.tv.net.exception.HttpRequestException
import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.tool.util.L
import com.kakao.tv.tool.util.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AbrApiLogger(private val initialRetryCount: Int = 3, host: String) :
    Logger, ConnectivityManager.NetworkCallback() {

    companion object {
        private const val THRESHOLD_ABR_MSG_COUNT = 20
        private const val API_PATH_KAMPUP = "kampup"
        private const val API_PATH_VERSION = "v1"
        private const val SCHEME = "https"
    }

    private var counter = 0
    private val host: String
    private var isBulkMode: Boolean = true

    private var dataList: MutableList<String> = mutableListOf()

    private val sender: KampUpSender

    /**
     * One budget shared by every in-flight request. It is decremented on each failure and restored
     * to initialRetryCount after a success or once a payload is queued.
     */
    private var retryCount: Int

    // <data, data size>
    private val failedRequestQueue = mutableListOf<Pair<String, Int>>()

    init {
        this.host = host

        this.sender = KampUpSender().apply {
            uri = host.ifEmpty {
                Uri.Builder()
                    .scheme(SCHEME)
                    .authority(KampPlayerSDK.config.collectKampHost)
                    .appendPath(API_PATH_VERSION)
                    .appendPath(API_PATH_KAMPUP)
                    .build().toString()
            }
        }

        retryCount = initialRetryCount
    }

    private fun onRequestFailure(data: String, dataCount: Int, e: Throwable) {
        L.e(e, "[ABR] Failed to send abr log data. (data count: $dataCount, \"e: $e)")

        // The decrement happens after the check. With initialRetryCount 3, failures see 3, 2 and 1
        // and are retried. The fourth failure sees 0 and queues the payload.
        if (retryCount-- > 0) {
            L.w("[ABR] Retry to send abr log data (remaining retry: $retryCount),")
            sender.send(data, dataCount, ::onRequestSuccess, ::onRequestFailure)
        } else {
            L.w("[ABR] Add abr log data into the fail safety queue")
            synchronized(failedRequestQueue) { failedRequestQueue.add(Pair(data, dataCount)) }
            retryCount = initialRetryCount // reset retry count
        }
    }

    private fun onRequestSuccess(data: String, dataCount: Int) {
        L.d("[ABR] Sent abr log data successfully. (data count: $dataCount)")
        retryCount = initialRetryCount // reset retry count
        sendFailedRequestsIfExist()
    }

    private fun reset() {
        dataList.clear()
        counter = 0
        SharedAbrLog.newLog()
    }

    @Synchronized
    private fun send(data: String) {
        if (isBulkMode) {
            dataList.add(data)
            counter++
            if (counter == THRESHOLD_ABR_MSG_COUNT) {
                val jsonArray = dataList.joinToString(",", "[", "]")
                // The array and its size are taken before reset clears dataList. send only
                // launches a coroutine, so the post runs after this lock is released.
                sender.send(jsonArray, dataList.size, ::onRequestSuccess, ::onRequestFailure)
                reset()
            }
            // This runs after every message, so a full batch calls SharedAbrLog.newLog twice, once
            // here and once inside reset.
            SharedAbrLog.newLog()
        } else {
            sender.send(data, 1, ::onRequestSuccess, ::onRequestFailure)
            reset()
        }
    }

    private fun sendFailedRequestsIfExist() {
        if (failedRequestQueue.isNotEmpty()) {
            // The queue is emptied before the sends start. Any send that fails again is re-added
            // through onRequestFailure.
            val pending = synchronized(failedRequestQueue) {
                failedRequestQueue.toList().also { failedRequestQueue.clear() }
            }
            pending.forEach { (failedRequestData, dataCount) ->
                sender.send(failedRequestData, dataCount, ::onRequestSuccess, ::onRequestFailure)
                L.i("[ABR] Try to send abr log data which is obtained from the fail safety queue")
            }
        }
    }

    @Synchronized
    fun forceSendList() {
        if (isBulkMode) {
            // With an empty dataList, this still posts "[]" with a count of 0.
            val jsonArray = dataList.joinToString(",", "[", "]")
            sender.send(jsonArray, dataList.size, ::onRequestSuccess, ::onRequestFailure)
            reset()
        }
    }

    override fun logException(throwable: Throwable?) {}

    /**
     * priority is ignored, and text without the prefix is dropped.
     */
    override fun log(priority: Int, text: String) {
        if (text.startsWith("LOG-ABR:")) {
            send(text.removePrefix("LOG-ABR:"))
        }
    }

    override fun onAvailable(network: Network) {
        sendFailedRequestsIfExist()
    }

    override fun onLost(network: Network) {}

    private class KampUpSender : CoroutineScope {
        /**
         * The context has no Job, so launched coroutines have no parent and this class never
         * cancels them.
         */
        override val coroutineContext: CoroutineContext = Dispatchers.IO
        var uri: String = ""

        fun send(
            body: String,
            dataCount: Int,
            onSuccess: (String, Int) -> Unit,
            onFailure: (String, Int, Throwable) -> Unit,
        ): Job = launch {
            val request = HttpRequest.Builder()
                .url(uri)
                .bodyString(body)
                .build()
            // Thrown errors from post go to onFailure, as do non-success responses wrapped in
            // HttpRequestException.
            val result = runCatching {
                request.post()
            }
            result.onSuccess { response ->
                if (response.isSuccess()) {
                    onSuccess(body, dataCount)
                } else {
                    onFailure(body, dataCount, HttpRequestException(response.statusCode, response.bodyString))
                }
            }
            result.onFailure { throwable ->
                onFailure(body, dataCount, throwable)
            }
        }
    }
}
