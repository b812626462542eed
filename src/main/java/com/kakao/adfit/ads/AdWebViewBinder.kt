package com.kakao.adfit.ads

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * Joins an ad's web page to the SDK: the page posts its events ("click", "video", "exposure", ...)
 * through the "adfit" object, and the listener hears them on the main thread.
 */
internal object AdWebViewBinder {
    val bridge = Bridge()

    class Bridge {
        private val handler = Handler(Looper.getMainLooper())

        fun bindEventListener(webView: WebView, listener: (eventType: String, data: String?) -> Unit) {
            webView.addJavascriptInterface(object {
                @JavascriptInterface
                fun postEvent(eventType: String, data: String?) {
                    handler.post { listener(eventType, data) }
                }
            }, "adfit")
        }
    }
}
