/*
 * Forwards log entries to an externally supplied Android Handler as LoggerData messages stamped
 * with the current player id. One lazily created instance holds the handler and the id, and the
 * companion's static functions are the entry points. Until setup receives a non-null handler,
 * entries are dropped and hasDebugLogger returns false. Building a message and changing the id
 * share one lock, so each message carries the id that was current at the call.
 */
package com.kakao.tv.tool.external

import android.os.Handler
import android.os.Message

class ExternalLoggerManager private constructor() {
    private val obj: Any = Any()
    private var handler: Handler? = null
    private var currentPlayerId: String? = null

    internal fun logging(type: String, tag: String, msg: String, throwable: Throwable? = null) {
        synchronized(obj) {
            // The message uses what = MSG_LOGGER and obj = the LoggerData; with no handler the
            // result is null and nothing is sent.
            val message: Message? = handler?.obtainMessage(
                LoggerData.MSG_LOGGER, LoggerData.builder()
                    .id(currentPlayerId)
                    .tag(tag)
                    .msg(msg)
                    .throwable(throwable)
                    .type(type)
                    .build()
            )
            if (message != null) {
                handler?.sendMessage(message)
            }
        }
    }

    internal fun setCurrentId(currentId: String?) {
        synchronized(obj) {
            this.currentPlayerId = currentId
        }
    }

    companion object {
        @JvmStatic
        val instance: ExternalLoggerManager by lazy { ExternalLoggerManager() }

        @JvmStatic
        @JvmOverloads
        fun logging(type: String, msg: String, tag: String = ExternalLoggerManager::class.java.simpleName) {
            instance.logging(type, tag, msg)
        }

        @JvmStatic
        fun currentPlayerId(currentPlayerId: String?) {
            instance.setCurrentId(currentPlayerId)
        }

        @JvmStatic
        fun hasDebugLogger(): Boolean {
            return instance.handler.isNotNull()
        }

        @JvmStatic
        fun setup(handler: Handler?) {
            instance.handler = handler
        }
    }
}

/**
 * Works on any nullable receiver, including null itself.
 */
fun Any?.isNotNull(): Boolean = this != null
