package com.kakao.adfit.b

import android.content.Context
import android.view.ViewGroup
import com.kakao.adfit.a.AdWebView

/**
 * The web views of a banner view: the [secondary] is the newest (the one loading or shown), the
 * [primary] the one it replaces, kept on screen until the newer page has loaded ([retain]).
 */
internal class WebViewHolder(private val parent: ViewGroup) {
    private var primary: AdWebView? = null
    private var secondary: AdWebView? = null
    private var released = false

    fun primary(): AdWebView? = primary

    fun secondary(): AdWebView? = secondary

    fun isReleased(): Boolean = released

    /**
     * A new web view, added to the parent. A newer one that never loaded is dropped at once; a
     * loaded one waits as the primary.
     */
    fun create(context: Context): AdWebView {
        val webView = AdWebView(context)
        secondary?.let {
            if (primary == null) primary = it else destroy(it)
        }
        secondary = webView
        parent.addView(webView)
        return webView
    }

    /**
     * The page of [webView] has loaded: the older web view goes.
     */
    fun retain(webView: AdWebView) {
        if (secondary != webView) return
        primary?.let { destroy(it) }
        primary = null
    }

    fun release() {
        released = true
        primary?.let { destroy(it) }
        secondary?.let { destroy(it) }
        primary = null
        secondary = null
    }

    private fun destroy(webView: AdWebView) {
        try {
            parent.removeView(webView)
        } catch (e: Exception) {
        }
        webView.destroy()
    }
}
