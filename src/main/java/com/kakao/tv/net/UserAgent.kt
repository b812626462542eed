/*
 * Holds one process-wide User-Agent string, assembled by the nested Builder and stored through
 * build(value); callers read data when setting request headers. The Builder starts from the
 * platform http.agent property and appends each part in call order.
 */
package com.kakao.tv.net

import android.os.Build

object UserAgent {
    var data: String? = null
        private set

    fun build(value: String) {
        data = value
    }

    class Builder {
        /**
         * Every part, including this prefix, ends in "; ", so the built string keeps a trailing
         * separator; for example api(30) appends "API 30; ".
         */
        val builder = StringBuilder("${System.getProperty("http.agent")}; ")

        fun project(version: String, name: String): Builder {
            return addProperty("$name/$version")
        }

        fun android(value: String): Builder {
            return addProperty("Android", value)
        }

        fun model(): Builder {
            return addProperty(Build.MODEL)
        }

        fun isTablet(value: Boolean): Builder {
            return addProperty(if (value) "tablet" else "mobile")
        }

        fun api(value: Int): Builder {
            return addProperty("API", "$value")
        }

        fun packages(value: String): Builder {
            return addProperty(value)
        }

        fun addProperty(key: String, value: String): Builder {
            builder.append(key).append(" ").append(value).append("; ")
            return this
        }

        fun addProperty(value: String): Builder {
            builder.append(value).append("; ")
            return this
        }

        fun build(): String {
            return builder.toString()
        }
    }
}
