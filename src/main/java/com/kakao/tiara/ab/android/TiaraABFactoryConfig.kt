/*
 * Holds the settings that TiaraABFactory reads to pick and initialize a config manager. The nested
 * Builder collects optional settings through chained setters. serviceId and deploy are required
 * only at build time. Unset handlers are filled in there with defaults.
 */
package com.kakao.tiara.ab.android

import com.kakao.tiara.ab.android.config.Deploy
import com.kakao.tiara.ab.error.ErrorHandler
import com.kakao.tiara.ab.error.NoOpErrorHandler
import com.kakao.tiara.ab.notification.NotificationCenter

data class TiaraABFactoryConfig(
        val serviceId: String,
        val deploy: Deploy,
        val errorHandler: ErrorHandler,
        val notificationCenter: NotificationCenter,
        val isRunning: Boolean,
        val datafileFallback: String?,
        val isUpdateConfigImmediately: Boolean,
        val isOnPolling: Boolean,
        val pollingIntervalMilliseconds: Long
) {
    /**
     * Defaults: running, no datafile fallback, no immediate update, polling off, and a polling
     * interval of MIN_INTERVAL.
     */
    class Builder(
            private var errorHandler: ErrorHandler? = null,
            private var notificationCenter: NotificationCenter? = null,
            private var isRunning: Boolean = true,
            private var datafileFallback: String? = null,
            private var isUpdateConfigImmediately: Boolean = false,
            private var isOnPolling: Boolean = false,
            private var pollingIntervalMilliseconds: Long = Builder.MIN_INTERVAL
    ) {
        fun isRunning(isRunning: Boolean): Builder {
            this.isRunning = isRunning
            return this
        }

        fun isOnPolling(isOnPolling: Boolean): Builder {
            this.isOnPolling = isOnPolling
            return this
        }

        fun isUpdateConfigImmediately(isUpdateConfigImmediately: Boolean): Builder {
            this.isUpdateConfigImmediately = isUpdateConfigImmediately
            return this
        }

        /**
         * Only values strictly above MIN_INTERVAL are accepted; otherwise the previous value is
         * silently kept. For example, 600000 and 900000 are ignored, while 1800000 is stored.
         */
        fun setPollingIntervalMilliseconds(pollingIntervalMilliseconds: Long): Builder {
            if (pollingIntervalMilliseconds > MIN_INTERVAL) {
                this.pollingIntervalMilliseconds = pollingIntervalMilliseconds
            }
            return this
        }

        fun setNotificationCenter(notificationCenter: NotificationCenter): Builder {
            this.notificationCenter = notificationCenter
            return this
        }

        fun setErrorHandler(errorHandler: ErrorHandler): Builder {
            this.errorHandler = errorHandler
            return this
        }

        fun setDatafileFallback(datafileFallback: String): Builder {
            this.datafileFallback = datafileFallback
            return this
        }

        fun build(serviceId: String, deploy: Deploy): TiaraABFactoryConfig {
            // These defaults are created on each build call, so two configs built without a set
            // notification center get separate NotificationCenter objects.
            val errorHandler = errorHandler ?: NoOpErrorHandler()
            val notificationCenter = notificationCenter ?: NotificationCenter()

            return TiaraABFactoryConfig(
                    serviceId,
                    deploy,
                    errorHandler,
                    notificationCenter,
                    this.isRunning,
                    this.datafileFallback,
                    this.isUpdateConfigImmediately,
                    this.isOnPolling,
                    this.pollingIntervalMilliseconds
            )
        }

        companion object {
            /**
             * 15 * 60 * 1000 = 900000 ms, or 15 minutes; this is both the default interval and the
             * exclusive lower bound.
             */
            private const val MIN_INTERVAL = 15 * 60 * 1000L
        }
    }
}
