package com.kakao.rocket.feature.webview

import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient of the in-app web screens. It turns the framework callbacks into the hooks the
 * screen overrides: page committed and finished, history changed, a URL to load, and the main
 * frame's load, HTTP and SSL errors. finish is the screen's own close hook and is not called from
 * here.
 */
open class CommonWebViewClient : WebViewClient() {

    open fun finish() {}

    open fun onHistoryChanged() {}

    open fun onPageCommitVisible(url: String?) {}

    open fun onPageFinished(url: String?) {}

    /**
     * True when the URL was handled and must not load in the view.
     */
    open fun shouldOverrideUrlLoading(url: Uri): Boolean = false

    open fun onReceiveError() {}

    open fun onReceiveHttpError() {}

    open fun onReceiveSslError() {}

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        onPageCommitVisible(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageFinished(url)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        onHistoryChanged()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        return shouldOverrideUrlLoading(url)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url ?: return false
        return shouldOverrideUrlLoading(Uri.parse(url))
    }

    /**
     * Errors of sub-resources (images, scripts) leave the page as it is; only the main frame's
     * error is reported.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) {
            onReceiveError()
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request?.isForMainFrame == true) {
            onReceiveHttpError()
        }
    }

    /**
     * The framework's default cancels the load; the certificate is never accepted here.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        onReceiveSslError()
    }
}
