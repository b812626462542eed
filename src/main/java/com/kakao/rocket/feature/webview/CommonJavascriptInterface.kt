/*
 * Exposes methods that page JavaScript can call. These calls arrive on a WebView background
 * thread, so each UI action is posted with runOnUiThread. Each posted action checks the activity
 * state again because the activity can finish before it runs. canGoBack answers asynchronously by
 * calling a window function in the page, while getSelectedChannel blocks until the UI thread has
 * read the URL.
 */
package com.kakao.rocket.feature.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.util.UriUtils
import org.json.JSONObject
import java.util.concurrent.FutureTask

class CommonJavascriptInterface(private val webView: WebView, private val activity: BaseWebViewActivity) {

    @JavascriptInterface
    fun close() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
            activity.finish()
        }
    }

    @JavascriptInterface
    fun canGoBack() {
        if (activity.isFinishing || activity.isDestroyed || !webView.isAttachedToWindow) return
        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed || !webView.isAttachedToWindow) return@runOnUiThread
            val canGoBack = webView.canGoBack()
            // The result goes back by running page script, because this method returns nothing to
            // its JavaScript caller.
            webView.loadUrl("javascript:window.__handleCanGoBackResult($canGoBack)")
        }
    }

    @JavascriptInterface
    fun finish(data: String) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
            activity.onWebFinish(data)
        }
    }

    @JavascriptInterface
    fun getSelectedChannel(): String {
        // WebView.url must be read on the UI thread, so the JS thread waits on the FutureTask
        // until the posted read has run.
        val url = FutureTask<String?> { webView.url }.also { activity.runOnUiThread(it) }.get()
        // The channel id is returned only when the current URL's host ends with one of
        // TRUSTED_HOST_SUFFIXES; otherwise the result is {"encodedChannelId":null}.
        val encodedChannelId = if (
            UriUtils.isValidHostEndWith(
                url,
                *TRUSTED_HOST_SUFFIXES,
            )
        ) {
            BizSpaceManager.getCurrentChannelEncodedId() ?: JSONObject.NULL
        } else JSONObject.NULL
        val result = JSONObject().put("encodedChannelId", encodedChannelId)
        return result.toString()
    }

    companion object {
        private val TRUSTED_HOST_SUFFIXES = arrayOf(".company.example", ".company-kr.example", ".portal.example")
        const val RESULT = "result"
    }
}
