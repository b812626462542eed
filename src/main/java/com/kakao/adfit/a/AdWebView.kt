package com.kakao.adfit.a

import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.kakao.adfit.ads.OnPrivateAdEventListener
import com.kakao.adfit.exposure.AdFitHelper

/**
 * The web view a banner ad's page is drawn in. It reports when the page is loaded or fails, opens
 * the pages the ad links to (outside the app) and tells when it did, and hands the ad's private
 * event links ("adfit:" scheme) to the app's listener instead of opening them.
 */
internal class AdWebView(context: Context) : WebView(context) {

    /**
     * Decides which landing pages go to their own launcher rather than the browser.
     */
    interface SpecialLandingLauncher {
        fun launchExternal(url: String): Boolean

        fun isAllowed(url: String): Boolean
    }

    private var ratioWidth = 0
    private var ratioHeight = 0
    private var destroyed = false
    private var pageLoaded = false
    private var privateAdEventListener: OnPrivateAdEventListener? = null
    private var specialLandingLauncher: SpecialLandingLauncher? = null
    private var onPageLoad: ((String) -> Unit)? = null
    private var onPageError: ((String) -> Unit)? = null
    private var onNewPageOpen: ((String) -> Unit)? = null
    private var onRenderProcessGone: (() -> Unit)? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        @Suppress("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        webViewClient = Client()
    }

    fun isDestroyed(): Boolean = destroyed

    /**
     * Sizes the view by the ratio: the height follows the measured width.
     */
    fun setRatio(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    fun setOnPrivateAdEventListener(listener: OnPrivateAdEventListener?) {
        privateAdEventListener = listener
    }

    fun setSpecialLandingLauncher(launcher: SpecialLandingLauncher?) {
        specialLandingLauncher = launcher
    }

    fun setOnPageLoadListener(listener: (String) -> Unit) {
        onPageLoad = listener
    }

    fun setOnPageErrorListener(listener: (String) -> Unit) {
        onPageError = listener
    }

    fun setOnNewPageOpenListener(listener: (String) -> Unit) {
        onNewPageOpen = listener
    }

    fun setOnRenderProcessGoneListener(listener: () -> Unit) {
        onRenderProcessGone = listener
    }

    /**
     * Loads the ad's page markup with [baseUrl] as its origin.
     */
    fun loadPage(baseUrl: String, content: String) {
        pageLoaded = false
        loadDataWithBaseURL(baseUrl, content, "text/html", "utf-8", null)
    }

    /**
     * Sends a message ("adfit:muteVideo", "adfit:playVideo", ...) to the ad's page.
     */
    fun sendMessage(message: String) {
        if (destroyed) return
        evaluateJavascript("window.postMessage('$message', '*');", null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratioWidth > 0 && ratioHeight > 0) {
            val width = maxOf(measuredWidth, minimumWidth)
            val height = width * ratioHeight / ratioWidth
            setMeasuredDimension(width, View.resolveSize(height, heightMeasureSpec))
        }
    }

    override fun destroy() {
        destroyed = true
        super.destroy()
    }

    private inner class Client : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            if (destroyed || pageLoaded) return
            pageLoaded = true
            onPageLoad?.invoke(url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (destroyed || !request.isForMainFrame) return
            onPageError?.invoke("${error.errorCode} ${error.description}")
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return openUrl(request.url.toString())
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return openUrl(url)
        }

        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            destroyed = true
            (parent as? android.view.ViewGroup)?.removeView(this@AdWebView)
            onRenderProcessGone?.invoke()
            return true
        }
    }

    /**
     * A link followed from the ad's page: a private event goes to its listener; any other page
     * opens outside (its own launcher if allowed, else the browser) and counts as opened.
     */
    private fun openUrl(url: String): Boolean {
        if (destroyed) return true
        if (url.startsWith("adfit:", ignoreCase = true)) {
            privateAdEventListener?.onPrivateAdEvent(url)
            return true
        }
        val launcher = specialLandingLauncher
        if (launcher != null && launcher.isAllowed(url)) {
            launcher.launchExternal(url)
        } else {
            AdFitHelper.openBrowserForUrl(context, url)
        }
        onNewPageOpen?.invoke(url)
        return true
    }
}
