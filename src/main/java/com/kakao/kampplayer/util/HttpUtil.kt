/*
 * Builds cookie header strings, describes HTTP status codes for display and parses response bodies
 * with Moshi. getCookie keeps the cookies that match the URI's host and path and joins them with
 * semicolons, while parse turns a successful Response into T or throws.
 */
package com.kakao.kampplayer.util

import android.content.Context
import android.net.Uri

import com.kakao.kampplayer.R
import com.kakao.tv.net.base.Response
import com.kakao.tv.net.exception.HttpRequestException
import com.kakao.tv.tool.MoshiParseException
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L

import java.lang.reflect.Type
import java.net.HttpCookie
import java.net.HttpURLConnection

object HttpUtil {
    fun getCookie(
        cookies: List<HttpCookie>,
        uri: String,
    ): String = getCookie(cookies, Uri.parse(uri))

    fun getCookie(
        cookies: List<HttpCookie>,
        uri: Uri,
    ): String {
        val host = uri.host
        val path = uri.path
        val list = arrayListOf<HttpCookie>()
        for (cookie in cookies) {
            // With no host in the URI no cookie is kept, and with no path every domain-matching
            // cookie is kept; a cookie path counts when it appears anywhere in the URI path, and a
            // null cookie path always counts.
            if (!host.isNullOrEmpty()) {
                if (domainMatches(host, cookie.domain)) {
                    if (!path.isNullOrEmpty()) {
                        if (path.contains(cookie.path ?: "")) {
                            list.add(cookie)
                        }
                    } else {
                        list.add(cookie)
                    }
                }
            }
        }
        return list.joinToString(";") { it.toString() }
    }

    private fun domainMatches(
        host: String,
        domain: String?,
    ): Boolean {
        // A leading dot is dropped, so domain .x.y matches host x.y and any host ending in .x.y,
        // but not zx.y.
        val name = domain?.removePrefix(".") ?: return false
        if (name.isEmpty()) return false
        return host.equals(name, ignoreCase = true) || host.endsWith(".$name", ignoreCase = true)
    }

    fun getResponseString(
        context: Context,
        responseCode: Int,
    ): String {
        // Unlisted codes show the number itself, so 500 gives "HTTP Response(code: 500) : 500".
        val message =
            when (responseCode) {
                HttpURLConnection.HTTP_OK -> context.getString(R.string.edge_http_200)
                HttpURLConnection.HTTP_NO_CONTENT -> context.getString(R.string.edge_http_204)
                HttpURLConnection.HTTP_NOT_FOUND -> context.getString(R.string.edge_http_404)
                HttpURLConnection.HTTP_BAD_REQUEST -> context.getString(R.string.edge_http_400)
                HttpURLConnection.HTTP_UNAUTHORIZED -> context.getString(R.string.edge_http_401)
                else -> responseCode
            }
        return "HTTP Response(code: $responseCode) : $message"
    }

    @Throws(HttpRequestException::class, MoshiParseException::class)
    inline fun <reified T> Response.parse(): T =
        if (isSuccess()) {
            val body = bodyString
            // An adapter exception is logged and becomes null, so both it and a null result end in
            // a MoshiParseException naming T; only T::class.java is passed, so generic arguments
            // of T do not reach the adapter.
            try {
                moshi.adapter<T>(T::class.java as Type).fromJson(body)
            } catch (e: java.lang.Exception) {
                L.w(e)
                null
            } ?: throw MoshiParseException(T::class.java.name)
        } else {
            throw HttpRequestException(statusCode, bodyString)
        }
}
