/*
 * Holds one immutable log record, created through a fluent Builder whose setters return the
 * builder so calls chain. The timestamp comes from elapsedRealtime (milliseconds since boot, sleep
 * included) when the builder is created, not when build runs. Fields left unset stay empty strings
 * or null.
 */
package com.kakao.tv.tool.external

import android.os.SystemClock
import java.net.URLDecoder

class LoggerData(builder: Builder) {
    val type: String = builder.type
    private val msg: String = builder.msg
    val tag: String = builder.tag
    val throwable: Throwable? = builder.throwable
    val id: String? = builder.id
    val timestamp: Long = builder.timestamp

    /**
     * The message is stored as given and URL-decoded on every read, so "+" becomes a space; a
     * malformed percent escape makes decode throw IllegalArgumentException.
     */
    fun getMsg(): String {
        return URLDecoder.decode(msg, "UTF-8")
    }

    class Builder {
        var type = ""
        var msg = ""
        var tag = ""
        var throwable: Throwable? = null
        var id: String? = null
        var timestamp: Long = 0

        init {
            this.timestamp = SystemClock.elapsedRealtime()
        }

        fun type(value: String): Builder {
            type = value
            return this
        }

        fun msg(value: String): Builder {
            msg = value
            return this
        }

        fun tag(value: String): Builder {
            tag = value
            return this
        }

        fun throwable(value: Throwable?): Builder {
            throwable = value
            return this
        }

        fun id(value: String?): Builder {
            id = value
            return this
        }

        fun build(): LoggerData = LoggerData(this)
    }

    companion object {
        /**
         * Used by ExternalLoggerManager as the Message.what value.
         */
        const val MSG_LOGGER = 0

        @JvmStatic
        fun builder(): Builder {
            return Builder();
        }
    }
}
