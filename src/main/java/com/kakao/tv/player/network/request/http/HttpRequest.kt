/*
 * Builds and sends one HTTP call over HttpURLConnection and returns the result as a Response. A
 * Builder collects the URL, timeouts, headers, form params, a raw body string, the method and a
 * tag. request() opens and configures the connection, adds User-Agent and Accept-Language, copies
 * every header onto it and attaches a body for PUT, POST and PATCH. It then connects and reads the
 * Response. When a debug logger exists, the URL, query, headers and response headers are gathered
 * in one buffer and passed to ExternalLoggerManager after the response arrives.
 */
package com.kakao.tv.player.network.request.http

import android.annotation.SuppressLint
import com.kakao.tv.player.develop.ExternalLoggerManager
import com.kakao.tv.player.network.request.base.Response
import com.kakao.tv.player.player.upstream.TLSSocketFactory
import java.io.DataOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class HttpRequest private constructor(builder: Builder) {

    /**
     * Filled by buildRequest and buildResponse only while a debug logger is present, and never
     * reset here, so each later request() on the same instance appends to it.
     */
    private val logging = StringBuilder()

    var readTimeout: Int = builder.readTimeout
    var connectTimeout: Int = builder.connectTimeout
    var url: String = builder.url
    /**
     * When non-empty, these replace bodyString as the body and switch the Content-Type to form
     * encoding.
     */
    private var params: MutableMap<String, String> = builder.params
    val headers: MutableMap<String, String> = builder.headers
    var bodyString: String = builder.bodyString
    var method: String = builder.method
    var tag: String = builder.tag

    /**
     * Starts with 5000 ms read and connect timeouts, GET, an empty body and no headers or params,
     * and every setter returns the same Builder for chaining.
     */
    class Builder(val url: String) {
        var readTimeout: Int = 5000
        var connectTimeout: Int = 5000
        var headers: MutableMap<String, String> = HashMap()
        var params: MutableMap<String, String> = HashMap()
        var method: String = "GET"
        var bodyString: String = ""
        var tag: String = ""

        fun readTimeout(readTimeout: Int): Builder {
            this.readTimeout = readTimeout
            return this
        }

        fun connectTimeout(connectTimeout: Int): Builder {
            this.connectTimeout = connectTimeout
            return this
        }

        /**
         * Merges into the existing map, so a later value replaces an earlier one with the same
         * key, and a null map is ignored.
         */
        fun headers(headers: Map<String, String>?): Builder {
            headers?.let { this.headers.putAll(headers) }
            return this
        }

        fun addHeader(key: String, value: String?): Builder {
            if (key.isNotEmpty() && value != null && value.isNotEmpty()) this.headers[key] = value
            return this
        }

        fun params(params: Map<String, String>?): Builder {
            params?.let { this.params.putAll(params) }
            return this
        }

        fun method(value: String): Builder {
            this.method = value
            return this
        }

        fun bodyString(value: String): Builder {
            this.bodyString = value
            return this
        }

        fun tag(value: String): Builder {
            this.tag = value
            return this
        }

        fun build(): HttpRequest {
            // The request keeps this Builder's header and param map objects themselves, so a later
            // change to those maps also shows in the built request.
            return HttpRequest(this)
        }
    }

    @Throws(IOException::class)
    private fun addBody(connection: HttpURLConnection) {
        // When the body is empty nothing is written and doOutput stays false. Content-Type must be
        // added before outputStream is opened, because request properties can't be set once the
        // connection has started.
        val body = getBody()
        if (body.isNotEmpty()) {
            connection.doOutput = true
            connection.addRequestProperty("Content-Type", getBodyContentType())
            val dataOutputStream = DataOutputStream(connection.outputStream)
            dataOutputStream.use {
                dataOutputStream.write(body)
            }
        }
    }

    private fun getBodyContentType(): String {
        return if (params.isNotEmpty()) "application/x-www-form-urlencoded; charset=UTF-8" else "application/json;charset=utf-8"
    }

    @Throws(IOException::class)
    private fun buildRequest(connection: HttpURLConnection) {
        if (!ExternalLoggerManager.hasDebugLogger()) return

        val loggerPrefix = headers["Logger-Prefix"] ?: ""
        val url = connection.url

        // With a Logger-Prefix header, the prefix and the bracketed path come before the [:split:]
        // marker and a URL section follows it. Without the header, the method, port and URL come
        // before the marker. url.defaultPort is the protocol default, such as 443 for https.
        if (loggerPrefix.isNotEmpty()) {
            logging.append(loggerPrefix)
                .append(" [")
            logging.append(url.path).append("]")
            logging.append("[:split:]")
            logging.append("\n").append("/* URL */\n")
                .append(connection.requestMethod).append(", ")
                .append(url.defaultPort).append(", ")
                .append(url.protocol).append("://")
                .append(url.host)
                .append(url.path).append("\n")
        } else {
            logging.append(connection.requestMethod).append(", ")
                .append(url.defaultPort).append(", ")
                .append(url.protocol).append("://")
                .append(url.host)
                .append(url.path)
            logging.append("[:split:]")
        }

        val query = url.query
        if (!query.isNullOrEmpty()) {
            logging.append("\n")
                .append("/* QUERY */\n")

            // Each pair is split on '=' and URL-decoded, and the "fields" key is skipped. A
            // 60-character value logs its first 50 characters plus "...", and a pair with no '='
            // logs only its key.
            val qs = query.split('&')
            for (q in qs) {
                val kv = q.split('=')
                val key = URLDecoder.decode(kv[0], "UTF-8")
                if (key == "fields") continue

                logging.append("key: ").append(key)
                if (kv.size > 1) {
                    val value = URLDecoder.decode(kv[1], "UTF-8")
                    logging.append(", value: ")
                    if (value.length > 50) {
                        logging.append(value.substring(0, 50)).append("...")
                    } else {
                        logging.append(value)
                    }
                }
                logging.append("\n")
            }
        }

        if (headers.isNotEmpty()) {
            logging.append("\n")
                .append("/* REQUEST HEADER */\n")
            for (entry in headers.entries) {
                logging.append("key: ").append(entry.key)
                    .append(", value: ").append(entry.value)
                    .append("\n")
            }
        }
    }

    @Throws(IOException::class)
    private fun buildResponse(response: Response) {
        if (!ExternalLoggerManager.hasDebugLogger()) return

        logging.append("\n").append("/* RESPONSE HEADER */\n")

        for ((key, value) in response.header) {
            logging.append("key: ").append(key).append(", value: ").append(value)
                .append("\n")
        }

        // Logger-Type selects the log channel. Both Logger-Type and Logger-Prefix sit in the map
        // that request() copies to the connection, so they are also sent to the server.
        val loggerType = headers["Logger-Type"] ?: ""
        ExternalLoggerManager.logging(loggerType, logging.toString())
    }

    @Throws(SocketTimeoutException::class, IOException::class)
    fun request(): Response {
        val connection = openConnections(URL(url))

        // These go into the headers map before it is copied to the connection, so they replace
        // same-named headers from the Builder and stay in the map afterwards.
        addHeader("User-Agent", UserAgent.data)
        val locale = Locale.getDefault()
        val languageTags = localeToBcp47Language(locale)
        addHeader("Accept-Language", languageTags)

        for ((key, value) in headers) {
            connection.addRequestProperty(key, value)
        }

        // Must run after the headers are added and before connect, because writing the body opens
        // the output stream.
        setConnectionParametersForRequest(connection)
        buildRequest(connection)

        connection.connect()
        // buildResponse then appends the response headers and sends the whole log text in one
        // call.
        val response = Response.createResponse(connection)
        buildResponse(response)
        return response
    }

    /**
     * Language must be 2 to 8 letters. A region of two letters or three digits is appended after
     * '-', and a variant of 5 to 8 alphanumerics, or a digit plus three alphanumerics, is appended
     * the same way. For en_US, "en" passes, "US" gives "en-US" and the empty variant adds nothing.
     * All-empty parts return a fixed tag.
     */
    private fun localeToBcp47Language(locale: Locale): String {
        val language = locale.language
        val region = locale.country
        val variant = locale.variant

        val isBackwardCompatible = language == "" && region == "" && variant == ""
        if (isBackwardCompatible) {
            return "nn" + ""
        }

        var tag = language
        if (tag.isEmpty() || !tag.matches("\\p{Alpha}{2,8}".toRegex())) {
            tag = ""
        } else if (tag ==
            ""
        ) {
            tag = ""
        } else if (tag ==
            ""
        ) {
            tag = ""
        } else if (tag ==
            ""
        ) {
            tag = ""
        }

        tag = tag + ""
        if (!region.matches("\\p{Alpha}{2}|\\p{Digit}{3}".toRegex())) {
            tag = tag + ""
        } else {
            tag = tag + "-" + region
        }
        if (!variant.matches("\\p{Alnum}{5,8}|\\p{Digit}\\p{Alnum}{3}".toRegex())) {
            tag = tag + ""
        } else {
            tag = tag + "-" + variant
        }
        return tag
    }

    /**
     * Both key and value are URL-encoded and every pair ends with '&', so {q: "a b"} yields
     * "q=a+b&". An unsupported encoding is rethrown as a RuntimeException.
     */
    private fun encodeParameters(params: MutableMap<String, String>, paramsEncoding: String): ByteArray {
        try {
            val encodedParams = StringBuilder()
            for ((key, value) in params) {
                encodedParams.append(URLEncoder.encode(key, paramsEncoding))
                encodedParams.append('=')
                encodedParams.append(URLEncoder.encode(value, paramsEncoding))
                encodedParams.append('&')
            }
            return encodedParams.toString().toByteArray(charset(paramsEncoding))
        } catch (uee: UnsupportedEncodingException) {
            throw RuntimeException("Encoding not supported: $paramsEncoding", uee)
        }
    }

    @Throws(UnsupportedEncodingException::class)
    private fun getBody(): ByteArray {
        // Params take priority, and bodyString is used only when params is empty, always encoded
        // as UTF-8.
        return if (params.isNotEmpty()) encodeParameters(params, "UTF-8") else bodyString.toByteArray(
            Charset.forName("UTF-8")
        )
    }

    fun addHeader(key: String, value: String?) {
        if (key.isNotEmpty() && value != null && value.isNotEmpty()) {
            headers[key] = value
        }
    }

    fun addHeaders(headers: MutableMap<String, String>?) {
        headers?.let { this.headers.putAll(headers) }
    }

    @Throws(SocketTimeoutException::class, IOException::class)
    private fun openConnections(url: URL): HttpURLConnection {
        val connection = url.openConnection() as HttpURLConnection
        // Redirect following comes from the global HttpURLConnection default, and caching is
        // turned off so every call goes to the network.
        connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
        connection.connectTimeout = connectTimeout
        connection.readTimeout = readTimeout
        connection.useCaches = false
        connection.doInput = true
        connection.defaultUseCaches = false

        // Only https URLs get the TLSSocketFactory, and the cast relies on an https URL opening an
        // HttpsURLConnection.
        if ("https" == url.protocol) {
            val httpsConnection = connection as HttpsURLConnection
            httpsConnection.sslSocketFactory = TLSSocketFactory()
        }
        return connection
    }

    @Throws(IOException::class)
    private fun setConnectionParametersForRequest(connection: HttpURLConnection) {
        connection.requestMethod = method

        // For GET and any other method, params and bodyString are never sent.
        when (method) {
            "PUT", "POST", "PATCH" -> {
                addBody(connection)
            }
        }
    }

    companion object {

        private val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
            @SuppressLint("TrustAllX509TrustManager")
            @Throws(CertificateException::class)
            override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
            }

            @SuppressLint("TrustAllX509TrustManager")
            @Throws(CertificateException::class)
            override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return arrayOf()
            }
        })

        @JvmStatic
        fun builder(url: String): Builder {
            return Builder(url)
        }
    }
}
