/*
 * Holds one log entry built through a fluent builder, as the payload ExternalLoggerManager posts.
 * Its message text is URL-decoded each time it is read.
 */
package com.kakao.tv.player.develop

import android.os.SystemClock

import java.net.URLDecoder

/**
 * LoggerData is a model for ExternalLoggerManager
 */
class LoggerData(builder: Builder) {
    val type: String = builder.type
    val tag: String = builder.tag
    val throwable: Throwable? = builder.throwable
    val id: String? = builder.id
    /**
     * Set when the builder is created, not at build, in milliseconds since boot.
     */
    val timestamp: Long = builder.timestamp

    val msg: String = builder.msg
        get() = URLDecoder.decode(field, "UTF-8")

    companion object {
        internal const val MSG_LOGGER = 0x00

        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    class Builder {
        /**
         * Strings default to empty and id and throwable to null when not set.
         */
        var type: String = ""
        var msg: String = ""
        var tag: String = ""
        var throwable: Throwable? = null
        var id: String? = null
        var timestamp: Long = SystemClock.elapsedRealtime()

        fun type(type: String) = apply { this.type = type }

        fun msg(msg: String) = apply { this.msg = msg }

        fun tag(tag: String) = apply { this.tag = tag }

        fun throwable(throwable: Throwable?) = apply { this.throwable = throwable }

        fun id(id: String?) = apply { this.id = id }

        fun build() = LoggerData(this)
    }

}
