/*
 * Wraps CookieManager calls so that failures typical of devices where WebView cannot load are
 * swallowed silently. Any other throwable goes to ErrorReporter, and the call then does nothing or
 * returns null.
 */
package com.kakao.adfit.exposure

import android.util.AndroidRuntimeException
import android.webkit.CookieManager
import android.webkit.WebView
import com.kakao.adfit.common.matrix.ErrorReporter

internal object CookieHelper {

    fun enableCookies(webView: WebView) {
        try {
            // If enabling cookies globally throws, the third-party setting for this WebView is not
            // attempted.
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        } catch (e: Throwable) {
            if (!isIgnorableError(e)) {
                ErrorReporter.report(e)
            }
        }
    }

    /**
     * Returns null both when no cookie is stored for the url and when CookieManager throws.
     */
    fun getCookie(url: String): String? {
        return try {
            CookieManager.getInstance().getCookie(url)
        } catch (e: Throwable) {
            if (!isIgnorableError(e)) {
                ErrorReporter.report(e)
            }
            null
        }
    }

    fun setCookie(url: String, cookie: String?) {
        // Null, empty or whitespace-only values return early without touching CookieManager.
        if (cookie.isNullOrBlank()) {
            return
        }
        try {
            CookieManager.getInstance().setCookie(url, cookie)
        } catch (e: Throwable) {
            if (!isIgnorableError(e)) {
                ErrorReporter.report(e)
            }
        }
    }

    // WebView를 사용할 수 없는 단말에서 CookieManager 호출 시 발생하는 예외인지 확인한다
    private fun isIgnorableError(throwable: Throwable): Boolean {
        // Matches by type and, for IllegalArgumentException and IllegalStateException, also by
        // message text; those two types with any other message are reported.
        return when (throwable) {
            is IllegalArgumentException -> {
                throwable.message?.contains("Unsupported ABI") == true
            }
            is IllegalStateException -> {
                throwable.message?.contains("WebView is disabled") == true
            }
            is AndroidRuntimeException,
            is ClassNotFoundException,
            is UnsatisfiedLinkError -> {
                true
            }
            else -> false
        }
    }
}
