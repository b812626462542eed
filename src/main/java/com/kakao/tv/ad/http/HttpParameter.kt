/*
 * Carries per-request connect and read timeouts plus request headers. They are set through the
 * chained Builder returned by builder(), and the result goes to HttpClient.get and post.
 */
package com.kakao.tv.ad.http

class HttpParameter(builder: Builder) {
    var connectTimeout: Int
    var headers: HashMap<String, String>
    var readTimeout: Int

    init {
        connectTimeout = builder.connectTimeout
        // Takes the builder's own map rather than a copy, so a later headers() call on the same
        // builder also changes this instance.
        headers = builder.headers
        readTimeout = builder.readTimeout
    }

    class Builder {
        /**
         * Both timeouts are 5000 unless a setter changes them.
         */
        var readTimeout = 5000
        var connectTimeout = 5000
        var headers = HashMap<String, String>()

        fun build(): HttpParameter {
            return HttpParameter(this)
        }

        fun connectTimeout(connectTimeout: Int): Builder {
            this.connectTimeout = connectTimeout
            return this
        }

        fun headers(value: Map<String, String>): Builder {
            // Replaces the headers instead of merging them: headers from any earlier call are
            // dropped.
            headers.clear()
            headers.putAll(value)
            return this
        }

        fun readTimeout(readTimeout: Int): Builder {
            this.readTimeout = readTimeout
            return this
        }

    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
