/*
 * Appends the WebView cookies of one configured domain to an outgoing header map. init must run
 * first; while disabled, or when the lookup fails or finds nothing, putCookie leaves the headers
 * untouched.
 */
package com.kakao.tv.net.cookie

import android.webkit.CookieManager

object KTVCookieManager {
    private var domainUrl: String? = null
    var enable = false
        private set

    private fun getCookie(): String {
        val cookies = getKakaoCookie()
        return cookies ?: ""
    }

    private fun getKakaoCookie(): String? {
        return try {
            CookieManager.getInstance().getCookie(domainUrl)
        } catch (ignore: Throwable) {
            null
        }
    }

    fun init(enable: Boolean, domainUrl: String) {
        this.enable = enable
        this.domainUrl = domainUrl
    }

    fun putCookie(headers: HashMap<String, String>) {
        val prevCookie = headers["Cookie"]
        val kakaoTvCookie = if (enable) getCookie() else ""
        if (kakaoTvCookie.isBlank()) {
            return
        }
        if (!prevCookie.isNullOrBlank()) {
            // Keeps the existing cookies and joins both with "; ", so "a=1" and "b=2" become "a=1;
            // b=2".
            headers["Cookie"] = "$prevCookie; $kakaoTvCookie"
        } else {
            headers["Cookie"] = kakaoTvCookie
        }
    }
}
