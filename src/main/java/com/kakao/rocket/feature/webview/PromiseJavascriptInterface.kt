/*
 * Exposes canGoBack to page scripts as a Promise. wrapperScript defines
 * window.commonBridge.canGoBack(), which forwards to the native object named __native_commonBridge
 * with a promise id. The answer comes back through PromiseBridge, using this activity and WebView.
 */
package com.kakao.rocket.feature.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.kakao.rocket.v4.Activity

class PromiseJavascriptInterface(private val webView: WebView, private val activity: Activity) {

    companion object {
        const val SIGNATURE: String = "commonBridge"
        const val NATIVE_SIGNATURE: String = "__native_" + SIGNATURE

        val wrapperScript: String =
            PromiseBridge.generatePromiseWrapper(PromiseJavascriptInterface.SIGNATURE, PromiseJavascriptInterface.NATIVE_SIGNATURE, "canGoBack")
    }

    @JavascriptInterface
    fun canGoBack(id: String) {
        // JavascriptInterface calls arrive off the UI thread. This first check returns without
        // answering, so the promise stays pending.
        if (activity.isFinishing || activity.isDestroyed || !webView.isAttachedToWindow) {
            return
        }
        activity.runOnUiThread {
            // Checked again because the activity or view may change state before the posted block
            // runs; this time the promise is rejected.
            if (activity.isFinishing || activity.isDestroyed || !webView.isAttachedToWindow) {
                PromiseBridge.reject(webView, id, "WebView is not available")
                return@runOnUiThread
            }

            PromiseBridge.resolve(webView, id, webView.canGoBack())
        }
    }
}
