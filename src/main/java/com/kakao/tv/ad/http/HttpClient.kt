/*
 * Declares a callback-based HTTP contract in which get and post report to the given Callback
 * either a response body string or a throwable.
 */
package com.kakao.tv.ad.http

interface HttpClient {
    interface Callback {
        fun onResponse(response:String)
        fun onError(throwable: Throwable)
    }

    fun get(url:String, parameter: HttpParameter, callback: Callback)
    fun post(url:String, parameter: HttpParameter, postBody: String, callback: Callback)

    /**
     * A Callback that does nothing, for callers that ignore both the response and the error.
     */
    object EmptyCallback : HttpClient.Callback {
        override fun onResponse(response: String) { }
        override fun onError(throwable: Throwable) { }
    }
}
