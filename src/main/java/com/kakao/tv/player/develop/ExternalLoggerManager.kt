/*
 * A lazily created singleton turns log calls into LoggerData messages and posts them to the
 * handler given to setup, tagged with the current player id. The companion functions check the
 * debug flag from PlayerLog before logging. The shared lock keeps the id and message building
 * consistent across threads.
 */
package com.kakao.tv.player.develop

import android.os.Handler

import com.kakao.tv.player.utils.isNotNull
import com.kakao.tv.player.utils.PlayerLog

/**
 * Forwards debug log entries, as [LoggerData], to the handler registered with [setup].
 * Entries are only sent while debug logging is enabled.
 */
class ExternalLoggerManager private constructor() {

    companion object {
        @JvmStatic
        val instance: ExternalLoggerManager by lazy { ExternalLoggerManager() }

        @JvmStatic
        fun setup(handler: Handler?) {
            instance.handler = handler
        }

        @JvmStatic
        fun currentPlayerId(id: String?) {
            instance.setCurrentId(id)
        }

        @JvmStatic
        fun hasDebugLogger(): Boolean {
            // True only when debug logging is on and a handler is set.
            return PlayerLog.isDebug() && instance.handler.isNotNull()
        }

        @JvmStatic
        @JvmOverloads
        fun logging(type: String, msg: String, tag: String = ExternalLoggerManager::class.java.simpleName) {
            if (PlayerLog.isDebug()) {
                // The instance method takes tag before msg, so the arguments are reordered here.
                instance.logging(type, tag, msg)
            }
        }
    }

    private val obj = Object()

    private var handler: Handler? = null

    /**
     * Attached to every later entry until changed.
     */
    private var currentPlayerId: String? = null

    /**
     * The companion never passes e, so entries sent through it carry no throwable.
     */
    internal fun logging(type: String, tag: String, msg: String, e: Throwable? = null) {
        synchronized(obj) {
            val msg = handler?.obtainMessage(LoggerData.MSG_LOGGER,
                LoggerData.builder()
                    .id(currentPlayerId)
                    .tag(tag)
                    .msg(msg)
                    .throwable(e)
                    .type(type)
                    .build()
            )

            // Null when no handler is set, in which case the entry is dropped.
            if (msg != null) {
                handler?.sendMessage(msg)
            }
        }
    }

    /**
     * Taken under the same lock as logging, so an entry never sees a half-updated id.
     */
    internal fun setCurrentId(id: String?) {
        synchronized(obj) {
            this.currentPlayerId = id
        }
    }
}
