package com.kakao.tv.net.cookie

import android.net.Uri
import java.net.HttpCookie
import java.util.Collections

class CdnCookie {
    private val cookies = Collections.synchronizedSet(hashSetOf<HttpCookie>())

    /**
     * @param videoUrl cookie 값을 찾을 수 있는 String
     */
    fun getCookie(videoUrl: String): List<String> {
        return getCookie(Uri.parse(videoUrl))
    }

    /**
     * @param uri cookie 값을 찾을 수 있는 Uri
     */
    fun getCookie(uri: Uri): List<String> {
        val domain = uri.host
        val path = uri.path
        val accordingCookies = mutableListOf<HttpCookie>()
        for (cookie in cookies) {
            // A cookie is kept only when the host contains its domain as a substring; a cookie
            // without a domain skips the check. A missing host matches nothing.
            if (domain.isNullOrEmpty() || !domain.contains(cookie.domain ?: "")) {
                continue
            }
            // A missing or empty path skips the path check.
            if (!path.isNullOrEmpty() && !path.contains(cookie.path ?: "")) {
                continue
            }
            accordingCookies.add(cookie)
        }
        return accordingCookies.map { it.toString() }
    }

    fun getCookie(): List<HttpCookie> {
        return cookies.toList()
    }

    /**
     * Replaces the whole set rather than merging into it.
     */
    fun setCookie(cookieList: List<HttpCookie>) {
        cookies.clear()
        cookies.addAll(cookieList)
    }

    fun clear() {
        cookies.clear()
    }

    companion object {
        /**
         * The process-wide store: the CDN cookies of the video being played, sent with its media requests.
         */
        @JvmStatic
        val default: CdnCookie by lazy { CdnCookie() }
    }
}
