package com.kakao.rocket.feature.webview

import android.webkit.WebView

/**
 * Both lists start empty and are filled by callers; the default pre/post hooks do nothing with
 * them.
 */
open class BaseJavascriptInjector : JavascriptInjector {
    val postInjectable = mutableListOf<Injectable>()
    val preInjectable = mutableListOf<Injectable>()

    // 하위 클래스에서 필요할 때 재정의한다.
    override fun preInject(webView: WebView) {
    }

    // 하위 클래스에서 필요할 때 재정의한다.
    override fun postInject(webView: WebView) {
    }
}
