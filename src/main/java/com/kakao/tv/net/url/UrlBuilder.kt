/*
 * Builds an http or https URL string from a host, an optional path, {name} path placeholders and
 * query parameters. Builder collects the parts and build() passes them on, and the built object
 * keeps the Builder's own map objects, so later additions on either side land in the same maps.
 * toUriString() joins the parts, encodes the query, fills the placeholders and checks the result,
 * throwing UrlBuilderException when a step fails.
 */
package com.kakao.tv.net.url

import android.net.Uri
import com.kakao.tv.tool.util.L
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.regex.Pattern

/**
 * Url 주소를 생성하기 위한 클래스
 *
 */
class UrlBuilder private constructor(builder: Builder) {

    val host: String? = builder.host
    val path: String? = builder.path
    private val pathMap: HashMap<String, Any> = builder.pathMap
    /**
     * Insertion order decides output order; re-adding a key replaces its value but keeps its
     * place.
     */
    private val queryMap: LinkedHashMap<String, Any> = builder.queryMap

    fun addQueryVariable(key: String, value: Any?) {
        // A null value is stored as the text "null" and comes out as key=null, not dropped.
        queryMap[key] = value ?: "null"
    }

    fun addQueryMap(value: Map<String, String>?) {
        value?.keys?.forEach {
            queryMap[it] = value[it] ?: "null"
        }
    }

    @Throws(UnsupportedEncodingException::class)
    fun addQuery(value: String?) {
        value?.run {
            split("&").forEach {
                // limit = 2 keeps later '=' signs in the value, so "a=x=y" gives a → x=y, while a
                // bare "b" stores the text "null".
                val keyValue = it.split("=", limit = 2)
                val key = URLDecoder.decode(keyValue[0], "UTF-8")
                val keyV = if (keyValue.size > 1) {
                    URLDecoder.decode(keyValue[1], "UTF-8")
                } else {
                    null
                }
                queryMap[key] = keyV ?: "null"
            }
        }
    }

    fun toUriString(): String {
        var urlBuilder = StringBuilder().apply {
            // An empty or null host throws before anything else is done.
            if (host.isNullOrEmpty()) throw UrlBuilderException("host must not be null!!")
            append(host)
            if (!path.isNullOrEmpty()) append(path)
        }

        // url에 이미 쿼리가 붙어있는지 확인
        if (urlBuilder.contains("?")) {
            // The string is rebuilt without its query, and that query's decoded parameters move
            // into queryMap, overriding same-named entries, so every parameter is encoded once
            // below; this changes queryMap itself.
            Uri.parse(urlBuilder.toString()).run {
                // 스킴 와 호스트 다시 설정
                urlBuilder = StringBuilder().apply {
                    append(scheme)
                    append("://")
                    append(encodedAuthority)
                    append(path)
                }
                queryParameterNames.forEach { paramName ->
                    getQueryParameter(paramName)?.run {
                        queryMap[paramName] = this
                    }
                }
            }
        }

        if (queryMap.keys.isNotEmpty()) {
            urlBuilder.append("?")
            var first = true
            queryMap.keys.forEach { key ->
                if (first) {
                    first = false
                } else {
                    urlBuilder.append("&")
                }
                urlBuilder.append(key).append("=")

                var value = queryMap[key].toString()
                // Only values are encoded and keys go in as given; an empty value leaves key=, and
                // an encoding failure goes to L.e with the value left out.
                if (value.isNotEmpty()) {
                    try {
                        urlBuilder.append(URLEncoder.encode(value, "UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        L.e(e)
                    }

                }
            }
        }

        var resultUrl = urlBuilder.toString()
        pathMap.keys.forEach {
            val path = pathMap[it].toString()
            resultUrl = resultUrl.replace("{$it}", path)
        }
        val matcher = Pattern.compile(URL_PATTERN).matcher(resultUrl)
        if (matcher.matches()) {
            return resultUrl
        } else {
            throw UrlBuilderException("not request url pattern.")
        }
    }

    class Builder {
        var host: String? = null
        var path: String? = null
        var pathMap = hashMapOf<String, Any>()
        var queryMap = linkedMapOf<String, Any>()

        fun host(value: String?): Builder {
            host = value
            return this
        }

        fun path(value: String?): Builder {
            path = value
            return this
        }


        fun pathVariable(key: String, value: Any?): Builder {
            pathMap[key] = value ?: "null"
            return this
        }

        fun queryVariable(key: String, value: Any?): Builder {
            queryMap[key] = value ?: "null"
            return this
        }

        fun queryMap(value: Map<String, String>?): Builder {
            value?.keys?.forEach {
                queryMap[it] = value[it] ?: "null"
            }
            return this
        }

        @Throws(UnsupportedEncodingException::class)
        fun query(value: String?): Builder {
            value?.run {
                split("&").forEach {
                    val keyValue = it.split("=", limit = 2)
                    val key = URLDecoder.decode(keyValue[0], "UTF-8")
                    val keyV = if (keyValue.size > 1) {
                        URLDecoder.decode(keyValue[1], "UTF-8")
                    } else {
                        null
                    }
                    queryMap[key] = keyV ?: "null"
                }
            }
            return this
        }

        fun appendPath(value: String): Builder {
            // A null path starts empty, so appendPath("a").appendPath("b") gives "/a/b"; the value
            // is not encoded.
            if (path == null) {
                path = ""
            }
            var buf = path
            buf += "/" + value
            path = buf
            return this
        }

        fun build(): UrlBuilder {
            return UrlBuilder(this)
        }
    }

    companion object {
        private const val URL_PATTERN = "^(http|https?)://([^:/\\s]+)(:([^/]*))?((/[^\\s/]+)*)?/?([^#\\s?]*)(\\?([^#\\s]*))?(#(\\w*))?$"

        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
