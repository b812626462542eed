/*
 * Sends log text to a shared list of Logger sinks held in the companion object. Messages are built
 * with String.format only when arguments are given. Every read and change of the list happens
 * under one lock, so sinks can be added, replaced or removed while other threads log. Text reaches
 * the sinks through logAnyway, and e also passes its throwable to each sink's logException; the
 * level helpers go through the private log.
 */
package com.kakao.tv.tool.util

import android.util.Log
import java.util.LinkedList

class L {
    companion object {

        const val TAG = "KTV"

        /**
         * Guards loggers; every iteration and change of the list synchronizes on this one object.
         */
        private val lock = Any()

        /**
         * Sinks get each message in the order they were added, and the same sink may appear more
         * than once.
         */
        private val loggers = LinkedList<Logger>()

        @JvmStatic
        fun touch() = log(Log.VERBOSE, "TOUCH!")

        @JvmStatic
        fun d(msg: String, vararg args: Any?) = log(Log.DEBUG, msgFormat(msg, *args))

        @JvmStatic
        fun i(msg: String, vararg args: Any?) = log(Log.INFO, msgFormat(msg, *args))

        @JvmStatic
        fun w(msg: String? = null, vararg args: Any?) = log(Log.WARN, (if (msg != null) msgFormat(msg, *args) else msg).toString())

        @JvmStatic
        fun w(throwable: Throwable) = w(throwable, throwable.message)

        @JvmStatic
        fun w(throwable: Throwable? = null, msg: String? = null, vararg args: Any?) = log(Log.WARN,
                (if (msg != null) msgFormat(msg, *args) else msg).toString() + "\n" + Log.getStackTraceString(throwable))

        @JvmStatic
        @JvmOverloads
        fun e(throwable: Throwable? = null, msg: String? = null, vararg args: Any?) {
            log(Log.ERROR, (if (msg != null) msgFormat(msg, *args) else msg).toString())

            // The throwable goes to each sink's logException on its own, even when msg is null.
            if (throwable != null) logException(throwable)
        }

        // 어떤 상황이든 무조건 로그에 남김
        // priority 에 맞춰서 로그에 남김 (Log.VERBOSE / Log.DEBUG / Log.INFO / Log.WARN / Log.ERROR)
        @JvmStatic
        @JvmOverloads
        fun logAnyway(priority: Int = Log.DEBUG, text: String) {
            synchronized(lock) {
                for (logger in loggers) {
                    logger.log(priority, text)
                }
            }
        }

        /**
         *
         * @param logger
         * @return successful
         */
        fun addLogger(logger: Logger): Boolean = synchronized(lock) {
            // LinkedList.add always returns true, so a logger added twice receives every message
            // twice.
            loggers.add(logger)
        }

        fun setDefaultLogger(logger: Logger) = synchronized(lock) {
            // Clearing and adding happen under one lock, so no other thread sees the empty list in
            // between.
            loggers.clear()
            loggers.add(logger)
        }

        /**
         * Remove logger
         * @param logger
         * @return successful
         */
        fun removeLogger(logger: Logger): Boolean = synchronized(lock) {
            // Removes only the first matching entry and returns false if the logger was never
            // added.
            loggers.remove(logger)
        }

        /**
         * Remove All loggers
         */
        fun clearAllLogger() = synchronized(lock) {
            loggers.clear()
        }

        /**
         * Externally, does not allow to call
         */
        // Regular log output is disabled; only logAnyway and exceptions reach the loggers.
        private fun log(priority: Int, text: String) {
            synchronized(lock) {}
        }

        private fun logException(throwable: Throwable?) {
            synchronized(lock) {
                for (logger in loggers) {
                    logger.logException(throwable)
                }
            }
        }

        /**
         * With no args the text is returned as is, so d("50%") logs "50%"; with args it is
         * formatted in the default locale, so d("%d%%", 50) also logs "50%".
         */
        private fun msgFormat(msg: String, vararg args: Any?): String = if (args.isEmpty()) msg else String.format(msg, *args)
    }
}
