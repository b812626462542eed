/*
 * Assembles a request URL from a host, an optional path, ordered query parameters and path
 * variables, then checks it against an http/https pattern. Builder collects the pieces, and build
 * hands its maps to UrlBuilder by reference, so later changes through Builder or addQuery are seen
 * by toUriString. toUriString joins host and path, folds any inline query into queryMap, appends
 * the encoded query and substitutes {name} placeholders. It throws UrlBuilderException when the
 * host is missing or the result does not match the pattern.
 */
package com.kakao.tv.player.network.url

import android.net.Uri
import com.kakao.tv.net.url.UrlBuilderException
import com.kakao.tv.player.utils.PlayerLog
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.regex.Pattern

class UrlBuilder private constructor(builder: UrlBuilder.Builder) {

    companion object {
        /**
         * Accepts only http or https URLs with a host, an optional port, path, query and fragment,
         * and no whitespace.
         */
        private const val URL_PATTERN = "^(http|https?):\\/\\/([^:\\/\\s]+)(:([^\\/]*))?((\\/[^\\s/\\/]+)*)?\\/?([^#\\s\\?]*)(\\?([^#\\s]*))?(#(\\w*))?$"

        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    val host: String? = builder.host
    val path: String? = builder.path
    private val pathMap: HashMap<String, Any> = builder.pathMap
    private val queryMap: LinkedHashMap<String, Any> = builder.queryMap

    fun addQuery(key: String, value: Any?) {
        // Null values are ignored here, unlike Builder.query, which stores the text "null".
        value?.let { queryMap[key] = it }
    }

    fun toUriString(): String {
        val url: StringBuilder = StringBuilder()

        if (host.isNullOrEmpty()) {
            throw UrlBuilderException("host must not be null!!")
        }

        url.append(host)

        if (!path.isNullOrEmpty()) {
            url.append(path)
        }

        // A query already present in host or path is split off and merged into queryMap,
        // overwriting builder values with the same name. The rebuilt base keeps only scheme,
        // authority and path, dropping any fragment. Because queryMap is mutated, repeated calls
        // keep these merged entries.
        if(url.toString().contains("?")) {
            val uri = Uri.parse(url.toString())
            url.clear()
            url.append(uri.scheme)
            url.append("://")
            url.append(uri.encodedAuthority)
            url.append(uri.path)
            for(name in uri.queryParameterNames) {
                 uri.getQueryParameter(name)?.let { queryMap[name] = it }
            }
        }

        if (queryMap.isNullOrEmpty() == false) {
            url.append("?")
            var isFirst = true

            for (key in queryMap.keys) {
                if (isFirst) {
                    isFirst = false
                } else {
                    url.append("&")
                }
                url.append(key)
                url.append("=")
                // Keys are appended unencoded and only values are URL-encoded; for example,
                // query("q", "a b") gives "q=a+b", and an empty value gives "q=" with nothing
                // after it.
                val value = queryMap[key].toString()
                if (value.isNotEmpty()) {
                    try {
                        url.append(URLEncoder.encode(value, "UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        PlayerLog.e(e)
                    }
                }
            }
        }

        // Substitution runs on the finished string, so pathMap values go in unencoded, and a
        // placeholder inside a query value is already percent-encoded and no longer matches; path
        // "/v/{id}" with pathVariable("id", 7) gives "/v/7".
        var uri: String = url.toString()
        for (key in pathMap.keys) {
            val value = pathMap[key].toString()
            uri = uri.replace("{$key}", value)
        }

        if (Pattern.compile(URL_PATTERN).matcher(uri).matches()==false) {
            throw UrlBuilderException("not request url pattern.")
        }

        return uri
    }

    class Builder {
        public var host: String? = null
        public var path: String? = null
        public var pathMap = HashMap<String, Any>()
        public var queryMap = LinkedHashMap<String, Any>()

        fun host(host: String): Builder {
            this.host = host
            return this
        }

        fun path(path: String): Builder {
            this.path = path
            return this
        }

        fun pathVariable(key: String, value: Any?): Builder {
            // Null becomes the literal text "null", so the URL contains null instead of losing the
            // placeholder.
            this.pathMap[key] = value ?: "null"
            return this
        }

        fun query(key: String, value: Any?): Builder {
            this.queryMap[key] = value ?: "null"
            return this
        }

        fun build(): UrlBuilder {
            return UrlBuilder(this)
        }
    }
}
