/*
 * Adapts the ad module's HttpClient interface onto the player's request machinery: each call
 * builds an HttpRequest from the url and the HttpParameter timeouts and headers, wraps it in an
 * HttpAsyncTask and passes it to addTask, inherited from SimpleProvider with the queue given to
 * the constructor. Results come back only through the callback, errors unchanged and successes
 * reduced to the body text. get and post differ only in that post also sets a body string and the
 * "POST" method.
 */
package com.kakao.tv.player.network

import com.kakao.tv.ad.http.HttpClient
import com.kakao.tv.ad.http.HttpParameter
import com.kakao.tv.player.access.SimpleProvider
import com.kakao.tv.player.network.request.async.HttpAsyncTask
import com.kakao.tv.player.network.request.http.HttpRequest
import com.kakao.tv.player.network.request.queue.AsyncTaskQueue

class KTVAdHttpClient(asyncTaskQueue: AsyncTaskQueue) : SimpleProvider(asyncTaskQueue), HttpClient {
    override fun get(url: String, param: HttpParameter, callback: HttpClient.Callback) {
        val httpRequest = HttpRequest.Builder(url)
            .connectTimeout(param.connectTimeout)
            .readTimeout(param.readTimeout)
            .headers(param.headers)
            .build()

        val asyncTask = HttpAsyncTask.NoTypeBuilder()
            .httpRequest(httpRequest)
            .onError {
                callback.onError(it)
            }
            .onResponsed {
                // Only the body text reaches the caller, so the status code and headers of the
                // response are dropped here.
                callback.onResponse(it.bodyString)
            }
            .build()

        // The method returns once the task is handed over, and the caller learns the outcome only
        // through the callback.
        this.addTask(asyncTask)
    }

    override fun post(url: String, param: HttpParameter, body: String, callback: HttpClient.Callback) {
        val httpRequest = HttpRequest.Builder(url)
            .connectTimeout(param.connectTimeout)
            .readTimeout(param.readTimeout)
            .headers(param.headers)
            .bodyString(body)
            .method("POST")
            .build()

        val asyncTask = HttpAsyncTask.NoTypeBuilder()
            .httpRequest(httpRequest)
            .onError {
                callback.onError(it)
            }
            .onResponsed {
                callback.onResponse(it.bodyString)
            }
            .build()

        this.addTask(asyncTask)
    }
}
