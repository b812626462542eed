/*
 * Bridge object that page JavaScript calls to report first contentful paint, forwarding it to
 * WebViewContentRenderTracer.
 */
package com.kakao.rocket.performance

import android.webkit.JavascriptInterface
import android.webkit.WebView

internal class WebViewContentRenderJavascriptInterface(
    private val webView: WebView,
    private val screenName: String,
) {
    @JavascriptInterface
    fun onFirstContentfulPaint(
        fcpMillis: Double,
        pageHost: String?,
        measurementId: Long,
    ) {
        // JavascriptInterface methods run on a WebView background thread, so the report is posted
        // to the WebView's thread before it is forwarded.
        webView.post {
            WebViewContentRenderTracer.stopOnFirstContentfulPaint(
                screenName = screenName,
                fcpMillis = fcpMillis,
                pageHost = pageHost,
                reportedMeasurementId = measurementId,
            )
        }
    }

    companion object {
        /**
         * Must match window.__rocketPerformanceBridge in the script that
         * WebViewContentRenderObserver injects.
         */
        const val NAME = "__rocketPerformanceBridge"
    }
}
