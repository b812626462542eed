package com.kakao.rocket.widget

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebViewClient of the plain in-app web pages: onPageFinished runs after every page load, and
 * when openAction is given, a link to a PDF document is handed to it (to open outside) instead of
 * being loaded in the view. Everything else loads in the view.
 */
open class CommonWebViewClient(
    private val onPageFinished: () -> Unit,
    private val openAction: ((Uri?) -> Unit)?
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageFinished()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        handle(request?.url)

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        handle(url?.let { Uri.parse(it) })

    private fun handle(url: Uri?): Boolean {
        val action = openAction ?: return false
        if (url == null || !isPdf(url)) return false
        action(url)
        return true
    }

    private fun isPdf(url: Uri): Boolean =
        url.lastPathSegment?.endsWith(".pdf", ignoreCase = true) == true
}
