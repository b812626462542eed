/*
 * Declares a pair of hooks, one before and one after injection, each acting on a given WebView.
 */
package com.kakao.rocket.feature.webview

import android.webkit.WebView

interface JavascriptInjector {
    fun preInject(webView: WebView)
    fun postInject(webView: WebView)
}
